package stub;

import static stub.World.MINUTE;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stub.StandInServer.Msg;
import stub.StandInServer.Session;
import stub.World.Player;
import stub.World.Plot;

/**
 * The garden jobs (FarmScreen's pots, flowers, bugs, coins, bulk actions, decorations, fish and coral rows,
 * and the storage's "Luyện Chậu" and "Đổi Vỏ Sò") and the shark attack: each request changes the garden,
 * inventory and balances kept in World and is answered from them; a request the state does not allow gets a
 * -50 text.
 *
 * Growth is counted in minutes, the client's unit (TimedCard counts a flower's time down once a minute), from
 * the flower's catalogue record: it ripens growMinutes after planting; once past a third of that it needs
 * water. It half-grows when TimedCard does (growMinutes less half of them, rounded down): it gets its bug
 * (bugType), and drops a coin worth a tenth of its harvest gold rarity - 1 minutes later and every rarity
 * minutes after, up to the minute before ripe, as TimedCard.update does. A garden is brought up to date
 * before it is sent or acted on.
 * A mermaid (fish 9) keeps thieves from a garden's coins unless the thief has beautified her (-78).
 * Shell exchange offers: shells.txt. Console: "shark <user> kill <gold>" / "shark <user> lose".
 */
final class Garden {
    private final StandInServer srv;
    private final World w;
    private final long start = System.currentTimeMillis();
    private final Map<Plot, Long> seen = new IdentityHashMap<>();
    private final Set<Long> charmed = new HashSet<>(); // owner << 32 | thief: the owner's mermaid beautified
    private final List<int[]> offers = new ArrayList<>(); // {shells, kind, id, count}

    Garden(StandInServer srv, File dir) throws IOException {
        this.srv = srv;
        w = srv.world;
        w.growth = this::grow;
        for (String line : Files.readAllLines(new File(dir, "shells.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            int[] o = Arrays.stream(line.trim().split("\\|")).mapToInt(Integer::parseInt).toArray();
            if (o.length != 4 || w.item(o[1], o[2]) == null) throw new IOException("shells.txt: bad offer " + line);
            offers.add(o);
        }
        srv.on(-16, this::pot);
        srv.on(-19, this::movePot);
        srv.on(-24, this::upgrade);
        srv.on(-17, this::plant);
        srv.on(-12, (s, in) -> { Plot q = plot(in.readInt(), in.readShort()); if (q != null) q.water = false; });
        srv.on(-15, this::fertilise);
        srv.on(-10, (s, in) -> harvest(s, in.readShort()));
        srv.on(-23, this::catchBug);
        srv.on(-11, (s, in) -> coins(s, in.readInt(), in.readShort()));
        srv.on(-78, this::beautify);
        srv.on(-64, (s, in) -> bulk(s, -64));
        srv.on(-65, (s, in) -> bulk(s, -65));
        srv.on(-66, (s, in) -> bulk(s, -66));
        srv.on(-18, this::decorate);
        srv.on(-20, this::moveDeco);
        srv.on(-25, this::feed);
        srv.on(-13, this::newRow);
        srv.on(-76, this::train);
        srv.on(-80, this::shells);
        srv.command("shark", 3, "shark <user> kill <gold> | lose   shark attack on a garden with a mermaid (-75)", this::shark);
    }

    /** A field of a catalogue record as a number. */
    private int f(int kind, int id, int field) {
        return Integer.parseInt(w.item(kind, id)[field]);
    }

    private static boolean crossed(long from, long to, long mark) {
        return from < mark && mark <= to;
    }

    private long grow(Plot q) {
        return f(0, q.flower, 6) * MINUTE;
    }

    private long half(Plot q) {
        return (f(0, q.flower, 6) - f(0, q.flower, 6) / 2) * MINUTE;
    }

    private long drops(Plot q, long t) {
        return Math.max(0, (Math.min(t, q.planted + grow(q) - MINUTE) - q.planted - half(q) + MINUTE) / (f(0, q.flower, 11) * MINUTE));
    }

    void grow(Player p) {
        long now = System.currentTimeMillis();
        for (Plot q : p.plots) {
            if (q.flower < 0) continue;
            long from = Math.max(seen.getOrDefault(q, start), q.planted);
            seen.put(q, now);
            if (crossed(from, now, q.planted + grow(q) / 3)) q.water = true;
            if (crossed(from, now, q.planted + half(q)) && f(0, q.flower, 7) > 0) q.bug = true;
            q.coins += (drops(q, now) - drops(q, from)) * Math.max(1, f(0, q.flower, 8) / 10);
        }
    }

    /** The plot of a garden, brought up to date; null when there is no such garden or slot. */
    private Plot plot(int owner, int slot) {
        Player p = w.players.get(owner);
        if (p == null || slot < 0 || slot >= p.plots.length) return null;
        grow(p);
        return p.plots[slot];
    }

    private static void send(Session s, int type, int... shorts) throws IOException {
        Msg m = new Msg(type);
        for (int v : shorts) m.writeShort(v);
        s.send(m);
    }

    private static int levelFor(int exp) {
        int l = 1;
        while ((l + 1) * l * 50 <= exp) l++;
        return l;
    }

    private static void gainExp(Player p, int exp) {
        p.exp += exp;
        p.level = Math.max(p.level, levelFor(p.exp));
    }

    // ---- pots --------------------------------------------------------------------------------------

    /** B2/B3: -16 slot, potId (-1 back to storage). */
    private void pot(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int slot = in.readShort(), pot = in.readShort();
        Plot q = plot(p.id, slot);
        String no = q == null ? "Không có ô này" : pot < 0 ? (q.pot < 0 ? "Ô này không có chậu" : q.flower >= 0 ? "Chậu đang có hoa" : null)
                : q.pot >= 0 ? "Ô này đã có chậu" : p.count(1, pot) < 1 ? "Bạn không có chậu này trong kho" : null;
        if (no != null) { s.text(-50, no); return; }
        if (pot < 0) p.add(1, q.pot, 1); else p.add(1, pot, -1);
        q.pot = pot;
        send(s, -16, slot, pot);
    }

    /** B4: -19 from, to (an empty pot to a free slot). */
    private void movePot(Session s, DataInputStream in) throws IOException {
        Plot[] a = s.player.plots;
        int from = in.readShort(), to = in.readShort();
        if (from < 0 || to < 0 || from >= a.length || to >= a.length || a[from].pot < 0 || a[to].pot >= 0) {
            s.text(-50, "Không di chuyển được đến vị trí này");
            return;
        }
        Plot t = a[from]; a[from] = a[to]; a[to] = t;
        send(s, -19, from, to);
    }

    /** B5: -24 cur (1 Gold, 2 Xu, 3 Gcoin) asks the price, -cur upgrades (success chance drops 20% a level). */
    private void upgrade(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int op = in.readByte(), slot = in.readShort(), cur = Math.abs(op);
        Plot q = plot(p.id, slot);
        if (q == null || q.pot < 0 || q.flower >= 0 || cur < 1 || cur > 3) { s.text(-50, "Chỉ nâng cấp được chậu trống"); return; }
        if (q.pot >= 4) { s.text(-50, "Chậu này không thể nâng cấp thêm"); return; }
        int next = q.pot + 1, bugs = q.pot, pct = 100 - 20 * (q.pot - 1);
        int cost = cur == 2 ? f(1, next, 4) : cur == 1 ? f(1, next, 3) : f(1, next, 3) / 10;
        if (op < 0) {
            int have = cur == 1 ? p.gold : cur == 2 ? p.xu : p.gcoin;
            if (have < cost || p.count(4, 1) < bugs) { s.text(-50, "Bạn không đủ tiền hoặc Bọ Xanh để nâng cấp chậu"); return; }
            if (cur == 1) p.gold -= cost; else if (cur == 2) p.xu -= cost; else p.gcoin -= cost;
            p.add(4, 1, -bugs);
            if (Math.random() * 100 < pct) q.pot = next; else op *= 11;
        }
        Msg m = new Msg(-24);
        m.writeByte(op); m.writeShort(slot); m.writeShort(next); m.writeInt(cost); m.writeShort(1); m.writeShort(bugs); m.writeShort(pct);
        s.send(m);
    }

    // ---- flowers -----------------------------------------------------------------------------------

    /** B6/B7: -17 slot, flowerId (-1 digs it up). */
    private void plant(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int slot = in.readShort(), flower = in.readShort();
        Plot q = plot(p.id, slot);
        String no = q == null || q.pot < 0 ? "Ô này không có chậu" : flower < 0 ? (q.flower < 0 ? "Chậu không có cây" : null)
                : q.flower >= 0 ? "Chậu đã có hoa" : p.count(0, flower) < 1 ? "Bạn không có hạt giống này"
                : p.level < f(0, flower, 3) ? "Bạn chưa đủ cấp độ để trồng hoa này" : null;
        if (no != null) { s.text(-50, no); return; }
        if (flower >= 0) {
            p.add(0, flower, -1);
            q.planted = System.currentTimeMillis();
            seen.put(q, q.planted);
        }
        q.flower = flower;
        q.coins = 0;
        q.bug = q.water = false;
        send(s, -17, slot, flower, flower < 0 ? 0 : f(0, flower, 6));
    }

    /** B9: -15 slot, fertiliserId, on a flower before a third of its growth: it grows on by the fertiliser's discount %. */
    private void fertilise(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int slot = in.readShort(), fert = in.readShort();
        Plot q = plot(p.id, slot);
        long now = System.currentTimeMillis();
        if (q == null || q.flower < 0 || now - q.planted >= grow(q) / 3) { s.text(-50, "Chỉ bón phân được cho cây non"); return; }
        if (p.count(5, fert) < 1) { s.text(-50, "Bạn không có phân bón này"); return; }
        p.add(5, fert, -1);
        q.planted -= grow(q) * f(5, fert, 3) / 100;
        send(s, -15, slot, (int) ((now - q.planted) / MINUTE), fert, f(0, q.flower, 7));
    }

    /** B10: -10 slot of a ripe flower: harvest gold (+ pot bonus, -20% with a bug), exp; the plot is cleared by -17. */
    private void harvest(Session s, int slot) throws IOException {
        Player p = s.player;
        Plot q = plot(p.id, slot);
        if (q == null || q.flower < 0 || System.currentTimeMillis() - q.planted < grow(q)) { s.text(-50, "Hoa chưa đến thời kỳ thu hoạch"); return; }
        int gold = f(0, q.flower, 8) * (100 + f(1, q.pot, 7)) / 100 * (q.bug ? 80 : 100) / 100;
        int exp = f(0, q.flower, 6) * (100 + f(1, q.pot, 6)) / 100;
        p.gold += gold;
        gainExp(p, exp);
        w.log(p.id, "Thu hoạch " + w.item(0, q.flower)[1] + " được " + gold + " Gold");
        q.flower = -1;
        q.coins = 0;
        q.bug = q.water = false;
        Msg m = new Msg(-10);
        m.writeShort(slot); m.writeInt(gold); m.writeInt(exp); m.writeInt(p.level);
        s.send(m);
        send(s, -17, slot, -1, 0);
    }

    /** B11: -23 owner, slot: the actor's fish that eats the bug catches it; the actor gets the bug and 1 exp. */
    private void catchBug(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int owner = in.readInt(), slot = in.readShort();
        Plot q = plot(owner, slot);
        if (q == null || q.flower < 0 || !q.bug) { s.text(-50, "Cây không có bọ"); return; }
        int bug = f(0, q.flower, 7);
        boolean fish = false;
        for (int[] a : p.fish) fish |= f(2, a[0], 4) == bug;
        if (!fish) { s.text(-50, "Không có cá thích hợp để bắt, vui lòng mua tại cửa hàng"); return; }
        q.bug = false;
        p.add(4, bug, 1);
        gainExp(p, 1);
        Msg m = new Msg(-23);
        m.writeShort(slot); m.writeShort(bug); m.writeShort(1); m.writeInt(p.level);
        s.send(m);
    }

    /** B12: -11 owner, slot: the owner picks up all the coins, a friend steals half (none past a mermaid). */
    private int coins(Session s, int owner, int slot) throws IOException {
        Player p = s.player, o = w.players.get(owner);
        Plot q = plot(owner, slot);
        int gold = 0;
        if (q != null && q.flower >= 0) {
            boolean guarded = false;
            for (int[] a : o.fish) guarded |= a[0] == 9;
            gold = o == p ? q.coins : guarded && !charmed.contains((long) owner << 32 | p.id) ? 0 : (q.coins + 1) / 2;
        }
        if (q != null) q.coins -= gold;
        p.gold += gold;
        Msg m = new Msg(-11);
        m.writeInt(owner); m.writeShort(slot); m.writeInt(gold);
        s.send(m);
        if (o != p && gold > 0) {
            p.stolen += gold;
            w.log(owner, p.name + " đã lấy " + gold + " Gold trong vườn của bạn");
            m = new Msg(-74);
            m.writeInt(p.stolen);
            s.send(m);
        }
        return gold;
    }

    /** B13: -78 owner: a Gương vàng (toy 5) and a Chiếc lược (toy 58) keep the owner's mermaid busy for this thief. */
    private void beautify(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int owner = in.readInt();
        if (p.count(3, 5) < 1 || p.count(3, 58) < 1 || !w.players.containsKey(owner)) { s.text(-50, "Không đủ vật phẩm để làm đẹp cho nàng tiên cá"); return; }
        p.add(3, 5, -1);
        p.add(3, 58, -1);
        charmed.add((long) owner << 32 | p.id);
    }

    /** B14: -64 harvest, -65 water, -66 pick up coins in the whole own garden for 1 Xu. */
    private void bulk(Session s, int type) throws IOException {
        Player p = s.player;
        grow(p);
        long now = System.currentTimeMillis();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < p.plots.length; i++) {
            Plot q = p.plots[i];
            if (q.flower >= 0 && (type == -64 ? now - q.planted >= grow(q) : type == -65 ? q.water : q.coins > 0)) slots.add(i);
        }
        Msg m = new Msg(type);
        m.writeBoolean(p.xu < 1);
        if (p.xu < 1) { s.send(m); return; }
        if (slots.isEmpty()) { s.text(-50, type == -64 ? "Chưa có hoa đến thời kỳ thu hoạch" : type == -65 ? "Chưa có hoa cần tưới nước" : "Chưa có tiền để lượm"); return; }
        p.xu -= 1;
        m.writeInt(1);
        s.send(m);
        for (int i : slots) {
            if (type == -64) harvest(s, i);
            else if (type == -65) p.plots[i].water = false;
            else coins(s, p.id, i);
        }
    }

    // ---- decorations, fish, rows, training, shells ---------------------------------------------------

    /** B15/B16: -18 slot, toyId (-1 back to storage). */
    private void decorate(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int slot = in.readShort(), toy = in.readShort();
        String no = slot < 0 || slot >= p.decos.length ? "Không có ô này" : toy < 0 ? (p.decos[slot] < 0 ? "Ô này không có vật trang trí" : null)
                : p.decos[slot] >= 0 ? "Ô này đã có vật trang trí" : p.count(3, toy) < 1 ? "Bạn không có vật trang trí này" : null;
        if (no != null) { s.text(-50, no); return; }
        if (toy < 0) p.add(3, p.decos[slot], 1); else p.add(3, toy, -1);
        p.decos[slot] = toy;
        send(s, -18, slot, toy);
    }

    /** B16: -20 from, to (a decoration to a free slot). */
    private void moveDeco(Session s, DataInputStream in) throws IOException {
        int[] d = s.player.decos;
        int from = in.readShort(), to = in.readShort();
        if (from < 0 || to < 0 || from >= d.length || to >= d.length || d[from] < 0 || d[to] >= 0) {
            s.text(-50, "Không di chuyển được đến vị trí này");
            return;
        }
        d[to] = d[from];
        d[from] = -1;
        send(s, -20, from, to);
    }

    /** B17: -25 animalType: each hungry fish of that type eats one of its food (kind 4). */
    private void feed(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int type = in.readShort(), fed = 0;
        boolean hungry = false;
        for (int[] a : p.fish) {
            if (a[0] != type || a[1] == 0) continue;
            hungry = true;
            int food = f(2, type, 6);
            if (p.count(4, food) < 1) break;
            p.add(4, food, -1);
            a[1] = 0;
            fed++;
        }
        if (fed > 0) send(s, -25, type);
        else s.text(-50, hungry ? "Bạn không có thức ăn cho vật nuôi, vui lòng mua tại cửa hàng" : "Vật nuôi đã no!");
    }

    /** B18: -13 0 asks the price of row n+1 (1000·(n-1) Gold, level 5·(n-1)); -13 1 buys it (at most 6 rows). */
    private void newRow(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int step = in.readByte(), n = p.plots.length / 6, cost = 1000 * (n - 1), level = 5 * (n - 1);
        if (n >= 6) { s.text(-50, "Vườn đã có đủ tầng san hô"); return; }
        if (step == 1) {
            if (p.gold < cost || p.level < level) { s.text(-50, "Bạn không đủ Gold hoặc cấp độ để mở tầng san hô mới"); return; }
            p.gold -= cost;
            Plot[] a = Arrays.copyOf(p.plots, n * 6 + 6);
            for (int i = n * 6; i < a.length; i++) a[i] = new Plot();
            int[] d = Arrays.copyOf(p.decos, n * 6);
            Arrays.fill(d, p.decos.length, d.length, -1);
            p.plots = a;
            p.decos = d;
        }
        Msg m = new Msg(-13);
        m.writeByte(step); m.writeInt(cost); m.writeShort(level);
        s.send(m);
    }

    /** B19: -76: 10 each of special items 1-5 and 2 of item 6 become a Chậu Long Vương (pot 5). */
    private void train(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        for (int i = 1; i <= 6; i++) {
            if (p.count(6, i) < (i == 6 ? 2 : 10)) { s.text(-50, "Không đủ nguyên liệu để luyện chậu"); return; }
        }
        for (int i = 1; i <= 6; i++) p.add(6, i, i == 6 ? -2 : -10);
        p.add(1, 5, 1);
        Msg m = new Msg(-76);
        m.writeByte(1); m.writeByte(1); m.writeShort(5); m.writeShort(1);
        s.send(m);
    }

    /** B20: -80 0 lists the offers; -80 1, n takes the dearest offer of at most n shells (special item 7). */
    private void shells(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int op = in.readByte();
        Msg m = new Msg(-80);
        m.writeByte(op == 0 ? 0 : 1);
        if (op == 0) {
            m.writeByte(offers.size());
            for (int[] o : offers) { m.writeByte(o[0]); m.writeByte(o[1]); m.writeInt(o[2]); m.writeByte(o[3]); }
            s.send(m);
            return;
        }
        int n = in.readInt();
        int[] best = null;
        for (int[] o : offers) if (o[0] <= n && (best == null || o[0] > best[0])) best = o;
        if (best == null || n > p.count(6, 7)) { s.text(-50, "Không đủ vỏ sò để đổi"); return; }
        p.add(6, 7, -best[0]);
        p.add(best[1], best[2], best[3]);
        m.writeByte(best[0]); m.writeByte(best[1]); m.writeInt(best[2]); m.writeByte(best[3]);
        s.send(m);
    }

    /** Console: a shark attacks the garden of an online player with a mermaid; she kills it (+gold) or is caught. */
    private void shark(String[] a) throws IOException {
        Session s = srv.sessionOf(a[1]);
        if (s == null) return;
        Player p = s.player;
        int[] mermaid = null;
        for (int[] f : p.fish) if (f[0] == 9) mermaid = f;
        String[] arg = a[2].trim().split("\\s+");
        Msg m = new Msg(-75);
        if (mermaid == null) {
            System.out.println(a[1] + " has no mermaid to meet the shark");
        } else if (arg[0].equals("kill") && arg.length == 2 && arg[1].matches("\\d+")) {
            int gold = Integer.parseInt(arg[1]);
            p.gold += gold;
            m.writeByte(1); m.writeByte(-1); m.writeShort(1); m.writeInt(gold);
            s.send(m);
        } else if (arg[0].equals("lose")) {
            p.fish.remove(mermaid);
            m.writeByte(2);
            s.send(m);
        } else {
            System.out.println("usage: shark <user> kill <gold> | lose");
        }
    }
}
