package stub;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.StandInServer.Msg;
import stub.StandInServer.Session;
import stub.World.Player;
import stub.World.Plot;

/**
 * Quests, defined in quests.txt (its header gives the format): the main line (-8 "Nhiệm vụ")
 * and the daily quests (-40 view, -41 accept, -57 "Cứu trợ"), anew each day. Progress is computed from what
 * the player holds and grows and from what the player bought, sold and gave since the quest started (a daily
 * one: since it was accepted). A quest whose goals are met is completed after the player's next shop or
 * money action, or instead of showing it: its rewards go to the player and -9 (main) / -42 (daily) is pushed.
 */
final class Quests {
    static final class Quest {
        int no, gold, xu, exp, acceptGold, acceptXu, rescueXu;
        final List<int[]> items = new ArrayList<>(); // {kind, id, count}
        final List<String[]> goals = new ArrayList<>(); // {what, numbers..., label}
    }

    /** A player's place in the quests and counters of what was done: "buy:kind:id", "sell:kind:id", "gift". */
    static final class State {
        int main, daily;
        boolean accepted;
        LocalDate day = LocalDate.now();
        final Map<String, Integer> done = new HashMap<>();
        Map<String, Integer> mainBase = new HashMap<>(), dailyBase = new HashMap<>();
    }

    private final World w;
    private final List<Quest> main = new ArrayList<>(), daily = new ArrayList<>();
    private final Map<Integer, State> states = new HashMap<>();

    Quests(StandInServer srv, File dir) throws IOException {
        w = srv.world;
        Quest q = null;
        for (String line : Files.readAllLines(new File(dir, "quests.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.trim().split("\\|", -1);
            try {
                int[] n = new int[f.length];
                for (int i = 1; i < f.length; i++) n[i] = f[i].matches("-?\\d+") ? Integer.parseInt(f[i]) : 0;
                if (f[0].equals("quest") || f[0].equals("daily")) {
                    q = new Quest();
                    q.no = n[1]; q.gold = n[2]; q.xu = n[3]; q.exp = n[4];
                    if (f[0].equals("daily")) { q.acceptGold = n[5]; q.acceptXu = n[6]; q.rescueXu = n[7]; daily.add(q); } else main.add(q);
                } else if (f[0].equals("reward") && w.item(n[1], n[2]) != null) q.items.add(new int[] {n[1], n[2], n[3]});
                else if (f[0].equals("goal") && " gift4 grow5 buy6 sell6 have6 ".contains(" " + f[1] + f.length + " ")) q.goals.add(java.util.Arrays.copyOfRange(f, 1, f.length));
                else throw new IllegalArgumentException("bad line");
            } catch (RuntimeException e) {
                throw new IOException("quests.txt: " + line + ": " + e);
            }
        }
        srv.on(-8, this::quest);
        srv.on(-40, this::dailyQuest);
        srv.on(-41, this::accept);
        srv.on(-57, this::rescue);
    }

    private State state(Player p) {
        State st = states.computeIfAbsent(p.id, k -> new State());
        if (!st.day.equals(LocalDate.now())) { st.day = LocalDate.now(); st.daily = 0; st.accepted = false; }
        return st;
    }

    /** Counts what a player did (called by Shop), then completes what that finished. */
    void did(Session s, String what, int kind, int id, int n) throws IOException {
        State st = state(s.player);
        st.done.merge(what, n, Integer::sum);
        st.done.merge(what + ":" + kind + ":" + id, n, Integer::sum);
        complete(s, st, false);
    }

    /** Progress of a goal: {current, target}. */
    private int[] progress(Player p, String[] g, Map<String, Integer> base) {
        int a = Integer.parseInt(g[1]);
        switch (g[0]) {
            case "gift": return new int[] {since(g[0], base, p), a};
            case "grow":
                int c = 0;
                for (Plot q : p.plots) if (q.flower == a) c++;
                return new int[] {c, Integer.parseInt(g[2])};
            case "have": return new int[] {p.count(a, Integer.parseInt(g[2])), Integer.parseInt(g[3])};
            default: return new int[] {since(g[0] + ":" + a + ":" + g[2], base, p), Integer.parseInt(g[3])};
        }
    }

    private int since(String key, Map<String, Integer> base, Player p) {
        return base == null ? 0 : state(p).done.getOrDefault(key, 0) - base.getOrDefault(key, 0);
    }

    private boolean met(Player p, Quest q, Map<String, Integer> base) {
        for (String[] g : q.goals) { int[] pr = progress(p, g, base); if (pr[0] < pr[1]) return false; }
        return true;
    }

    /** Completes the main or the accepted daily quest if its goals are met: rewards, -9 / -42. */
    private boolean complete(Session s, State st, boolean rescue) throws IOException {
        Player p = s.player;
        Quest q;
        int type = -9;
        if (!rescue && st.main < main.size() && met(p, q = main.get(st.main), st.mainBase)) {
            st.main++;
            st.mainBase = new HashMap<>(st.done);
        } else if (st.accepted && st.daily < daily.size() && (rescue || met(p, daily.get(st.daily), st.dailyBase))) {
            q = daily.get(st.daily);
            type = -42;
            st.daily++;
            st.accepted = false;
        } else return false;
        p.gold += q.gold; p.xu += q.xu; p.exp += q.exp;
        for (int l = 1; ; l++) if ((l + 1) * l * 50 > p.exp) { p.level = Math.max(p.level, l); break; }
        Msg m = new Msg(type);
        m.writeShort(q.no); m.writeShort(q.gold); m.writeShort(q.xu); m.writeShort(q.exp); m.writeInt(p.level);
        items(m, q, p);
        s.send(m);
        w.log(p.id, "Hoàn thành nhiệm vụ " + q.no);
        return true;
    }

    /** The reward items (short n, n × byte kind, short id, short count); given to p when p is not null. */
    private static void items(Msg m, Quest q, Player p) throws IOException {
        m.writeShort(q.items.size());
        for (int[] i : q.items) {
            m.writeByte(i[0]); m.writeShort(i[1]); m.writeShort(i[2]);
            if (p != null) p.add(i[0], i[1], i[2]);
        }
    }

    /** The bars: byte/short m, m × {byte kind, UTF label, short current, UTF target as the client parses it}. */
    private void bars(Msg m, Player p, Quest q, Map<String, Integer> base, boolean shortCount) throws IOException {
        if (shortCount) m.writeShort(q.goals.size()); else m.writeByte(q.goals.size());
        for (String[] g : q.goals) {
            int[] pr = progress(p, g, base);
            boolean two = g[0].equals("grow");
            m.writeByte(g[0].equals("gift") ? 7 : two ? 1 : 2);
            m.writeUTF(g[g.length - 1]);
            m.writeShort(Math.min(pr[0], Short.MAX_VALUE));
            m.writeUTF(g[0].equals("gift") ? g[1] : two ? g[1] + "," + g[2] : g[1] + "," + g[2] + "," + g[3]);
        }
    }

    /** D1: -8 → -8 no, gold, xu, exp, items, bars (or the completion, when its goals are met). */
    private void quest(Session s, DataInputStream in) throws IOException {
        State st = state(s.player);
        if (st.main >= main.size()) { s.text(-50, "Bạn đã hoàn thành tất cả nhiệm vụ"); return; }
        if (complete(s, st, false)) return;
        Quest q = main.get(st.main);
        Msg m = new Msg(-8);
        m.writeShort(q.no); m.writeShort(q.gold); m.writeShort(q.xu); m.writeShort(q.exp);
        items(m, q, null);
        bars(m, s.player, q, st.mainBase, false);
        s.send(m);
    }

    /** D2: -40 → -40 no, rewards, accept price, items, accepted, bars, rescue Xu; -40 -1 when all are done. */
    private void dailyQuest(Session s, DataInputStream in) throws IOException {
        State st = state(s.player);
        if (st.accepted && complete(s, st, false)) return;
        Msg m = new Msg(-40);
        if (st.daily >= daily.size()) { m.writeByte(-1); s.send(m); return; }
        Quest q = daily.get(st.daily);
        m.writeByte(q.no); m.writeInt(q.gold); m.writeInt(q.xu); m.writeInt(q.exp); m.writeInt(q.acceptGold); m.writeInt(q.acceptXu);
        items(m, q, null);
        m.writeBoolean(st.accepted);
        bars(m, s.player, q, st.accepted ? st.dailyBase : null, true);
        m.writeInt(q.rescueXu);
        s.send(m);
    }

    /** D2: -41 accept the daily quest, paying its Gold price, else its Xu price → -41 no, gold, xu. */
    private void accept(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        State st = state(p);
        if (st.accepted || st.daily >= daily.size()) { s.text(-50, "Bạn đã nhận nhiệm vụ này rồi"); return; }
        Quest q = daily.get(st.daily);
        int gold = q.acceptGold > 0 ? q.acceptGold : 0, xu = gold > 0 ? 0 : q.acceptXu;
        if (!Shop.pay(p, 0, -gold)) { s.text(-50, "Không đủ tiền"); return; }
        if (!Shop.pay(p, 1, -xu)) { Shop.pay(p, 0, gold); s.text(-50, "Không đủ tiền"); return; }
        st.accepted = true;
        st.dailyBase = new HashMap<>(st.done);
        Msg m = new Msg(-41);
        m.writeShort(q.no); m.writeInt(gold); m.writeInt(xu);
        s.send(m);
        w.log(p.id, "Nhận nhiệm vụ mỗi ngày " + q.no);
    }

    /** D3: -57 "Cứu trợ": the system finishes the accepted daily quest for its rescue Xu → -42. */
    private void rescue(Session s, DataInputStream in) throws IOException {
        State st = state(s.player);
        if (!st.accepted || st.daily >= daily.size()) { s.text(-50, "Bạn chưa nhận nhiệm vụ"); return; }
        if (!Shop.pay(s.player, 1, -daily.get(st.daily).rescueXu)) { s.text(-50, "Không đủ tiền"); return; }
        complete(s, st, true);
    }
}
