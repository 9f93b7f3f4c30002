package stub;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stub.StandInServer.Msg;
import stub.StandInServer.Session;
import stub.World.Player;

/**
 * Shop, storage and money (the farm menu's jobs), answered from World's balances and inventories:
 * buy (-14) at the catalogue's Gold or Xu price (worms come in packs of the record's last field), sell (-63)
 * at half the Gold price (or half the Xu price in Xu), gift (-60, the recipient gets -61), Gold/Xu to Gcoin
 * (-54) and Gcoin to Gold (-56) at the rates the client shows ("10Gold = 1Gcoin, 1Xu = 100Gcoin";
 * "1Gcoin = 10Gold, phí chuyển đổi 10%"), the recharge list (-36, recharge.txt). Recharge is billing: an SMS
 * credits nothing here, and every scratch card (-58) is refused. The quests are in Quests.
 * Console: "money <user> gold|xu|gcoin <delta>" (-37), "stolen <user> <gold>" (-74).
 */
final class Shop {
    /** Field of the Gold price in each kind's catalogue record (the Xu price follows it); name fields. */
    static final int[] GOLD = {4, 3, 2, 3, 3, 4, 3, 2}, NAME = {1, 1, 1, 2, 2, 2, 1, 1};
    private static final String[] CUR = {"Gold", "Xu", "Gcoin"};
    private final StandInServer srv;
    private final World w;
    private final Quests quests;
    private final List<String[]> recharge = new ArrayList<>();

    Shop(StandInServer srv, File dir) throws IOException {
        this.srv = srv;
        w = srv.world;
        quests = new Quests(srv, dir);
        for (String line : Files.readAllLines(new File(dir, "recharge.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.trim().split("\\|", -1);
            if (f.length != 4) throw new IOException("recharge.txt: 4 fields expected: " + line);
            recharge.add(f);
        }
        srv.on(-14, this::buy);
        srv.on(-63, this::sell);
        srv.on(-60, this::gift);
        srv.on(-54, this::toGcoin);
        srv.on(-56, this::toGold);
        srv.on(-36, (s, in) -> {
            Msg m = new Msg(-36);
            for (String[] r : recharge) for (String f : r) m.writeUTF(f);
            s.send(m);
        });
        srv.on(-58, (s, in) -> {
            String provider = in.readUTF(), pin = in.readUTF();
            w.log(s.player.id, "Nạp thẻ " + provider + " bị từ chối");
            s.text(-50, "Thẻ " + provider + " mã số " + pin + " không hợp lệ hoặc đã được sử dụng. Nạp tiền không thành công");
        });
        srv.command("money", 4, "money <user> gold|xu|gcoin <delta>  change a balance (-37)", this::money);
        srv.command("stolen", 3, "stolen <user> <gold>    add to the stolen total (-74)", a -> {
            StandInServer.Session s = srv.sessionOf(a[1]);
            if (s == null) return;
            s.player.stolen += Integer.parseInt(a[2]);
            Msg m = new Msg(-74);
            m.writeInt(s.player.stolen);
            s.send(m);
        });
    }

    int price(int kind, int id, int cur) {
        return Integer.parseInt(w.item(kind, id)[GOLD[kind] + cur]);
    }

    String name(int kind, int id) {
        return w.item(kind, id)[NAME[kind]];
    }

    /** Balance of currency 0 Gold, 1 Xu, 2 Gcoin, changed by delta (never below 0: false then). */
    static boolean pay(Player p, int cur, long delta) {
        long[] b = {p.gold, p.xu, p.gcoin};
        if (b[cur] + delta < 0 || b[cur] + delta > Integer.MAX_VALUE) return false;
        if (cur == 0) p.gold += delta; else if (cur == 1) p.xu += delta; else p.gcoin += delta;
        return true;
    }

    /** -37 currency (1 Gold, 2 Xu, 3 Gcoin), delta. */
    static void money(Session s, int cur, int delta) throws IOException {
        Msg m = new Msg(-37);
        m.writeByte(cur + 1);
        m.writeInt(delta);
        s.send(m);
    }

    /** C1: -14 kind, id, qty, currency (0 Gold, 1 Xu) → -14 kind, id, count, currency, cost. */
    private void buy(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int kind = in.readByte(), id = in.readShort(), qty = in.readShort(), cur = in.readByte();
        if (kind < 0 || kind > 7 || w.item(kind, id) == null || cur < 0 || cur > 1 || qty <= 0 || price(kind, id, cur) <= 0) {
            s.text(-50, "Vật phẩm này không bán bằng " + CUR[Math.max(0, Math.min(cur, 2))]);
            return;
        }
        if ((kind == 2 || kind == 7) && qty != 1) qty = 1;
        if (kind == 2 && p.fish.stream().anyMatch(f -> f[0] == id) || kind == 7 && p.count(7, id) > 0) {
            s.text(-50, "Bạn đã có " + name(kind, id) + " rồi!");
            return;
        }
        long cost = (long) price(kind, id, cur) * qty;
        if (!pay(p, cur, -cost)) {
            s.text(-50, "Không đủ tiền: " + qty + " " + name(kind, id) + " giá " + cost + " " + CUR[cur]);
            return;
        }
        int count = kind == 4 ? qty * Math.max(1, Integer.parseInt(w.item(4, id)[5])) : qty;
        if (kind == 2) p.fish.add(new int[] {id, 0}); // the client's storage shows the garden's fish
        else p.add(kind, id, count);
        Msg m = new Msg(-14);
        m.writeByte(kind); m.writeShort(id); m.writeShort(count); m.writeByte(cur); m.writeInt((int) cost);
        s.send(m);
        w.log(p.id, "Mua " + count + " " + name(kind, id) + " giá " + cost + " " + CUR[cur]);
        quests.did(s, "buy", kind, id, count);
    }

    /** C3: -63 kind, id, qty → -63 qty, kind, id, currency, amount, and the result as text. */
    private void sell(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int kind = in.readShort(), id = in.readShort(), qty = in.readShort();
        int cur = kind < 0 || kind > 7 || w.item(kind, id) == null ? -1 : price(kind, id, 0) > 0 ? 0 : 1;
        if (cur < 0 || kind == 2 || kind == 4 || kind == 5 || price(kind, id, cur) < 2) {
            s.text(-50, "Vật phẩm này không thể bán");
            return;
        }
        int amount = price(kind, id, cur) / 2 * qty;
        if (qty <= 0 || p.count(kind, id) < qty) {
            s.text(-50, "Bạn không có đủ " + name(kind, id) + " để bán");
            return;
        }
        p.add(kind, id, -qty);
        pay(p, cur, amount);
        Msg m = new Msg(-63);
        m.writeShort(qty); m.writeShort(kind); m.writeShort(id); m.writeShort(cur); m.writeInt(amount);
        s.send(m);
        String what = qty + " " + name(kind, id);
        w.log(p.id, "Bán " + what + " được " + amount + " " + CUR[cur]);
        s.text(-50, "Bạn đã bán " + what + " được " + amount + " " + CUR[cur]);
        quests.did(s, "sell", kind, id, qty);
    }

    /** C4: -60 name, kind, id, qty → sender -60 fee, kind, id, qty; recipient -61 sender, kind, qty, id. No fee. */
    private void gift(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        String to = in.readUTF().trim();
        int kind = in.readShort(), id = in.readShort(), qty = in.readShort();
        Player r = w.byUser(to);
        for (Player q : w.players.values()) if (r == null && q.user.equalsIgnoreCase(to)) r = q;
        if (r == null || r == p) {
            s.text(-50, "Không tìm thấy người chơi " + to);
            return;
        }
        if (kind == 2 || kind < 0 || kind > 7 || qty <= 0 || p.count(kind, id) < qty) {
            s.text(-50, kind == 2 ? "Vật phẩm này không thể tặng" : "Bạn không có đủ vật phẩm để tặng");
            return;
        }
        p.add(kind, id, -qty);
        r.add(kind, id, qty);
        Msg m = new Msg(-60);
        m.writeInt(0); m.writeShort(kind); m.writeShort(id); m.writeInt(qty);
        s.send(m);
        String what = qty + " " + name(kind, id);
        w.log(p.id, "Tặng " + r.user + " " + what);
        w.log(r.id, p.user + " tặng bạn " + what);
        s.text(-50, "Bạn đã tặng " + r.user + " " + what);
        Session rs = srv.online.get(r.id);
        if (rs != null) {
            m = new Msg(-61);
            m.writeUTF(p.user); m.writeByte(kind); m.writeInt(qty); m.writeInt(id);
            rs.send(m);
            rs.text(-77, p.user + " tặng bạn " + what);
        }
        quests.did(s, "gift", kind, id, qty);
    }

    /** C5: -54 currency (0 Gold, 1 Xu), amount: 10 Gold = 1 Gcoin, 1 Xu = 100 Gcoin; answered by -37s. */
    private void toGcoin(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int cur = in.readByte(), amount = in.readInt();
        long gcoin = cur == 0 ? amount / 10 : (long) amount * 100, cost = cur == 0 ? gcoin * 10 : amount;
        if (cur < 0 || cur > 1 || gcoin <= 0 || gcoin > Integer.MAX_VALUE - p.gcoin || !pay(p, cur, -cost)) {
            s.text(-50, cur == 0 && amount > 0 && gcoin == 0 ? "Cần ít nhất 10 Gold để đổi 1 Gcoin" : "Không đủ tiền để đổi");
            return;
        }
        pay(p, 2, gcoin);
        money(s, cur, (int) -cost);
        money(s, 2, (int) gcoin);
        w.log(p.id, "Đổi " + cost + " " + CUR[cur] + " được " + gcoin + " Gcoin");
        quests.did(s, "exchange", 0, 0, (int) gcoin);
    }

    /** C6: -56 gcoin: 1 Gcoin = 10 Gold less a 10 % fee; answered by -37s. */
    private void toGold(Session s, DataInputStream in) throws IOException {
        Player p = s.player;
        int n = in.readInt();
        long gold = n * 9L;
        if (n <= 0 || gold > Integer.MAX_VALUE - p.gold || !pay(p, 2, -n)) {
            s.text(-50, "Không đủ Gcoin để đổi");
            return;
        }
        pay(p, 0, gold);
        money(s, 2, -n);
        money(s, 0, (int) gold);
        w.log(p.id, "Đổi " + n + " Gcoin được " + gold + " Gold");
        quests.did(s, "exchange", 0, 0, n);
    }

    /** Console: a balance changed by the server (an event, a refund): state and -37. */
    private void money(String[] a) throws IOException {
        Session s = srv.sessionOf(a[1]);
        int cur = java.util.Arrays.asList(CUR).indexOf(a[2].substring(0, 1).toUpperCase() + a[2].substring(1).toLowerCase());
        if (s == null) return;
        int delta = Integer.parseInt(a[3].trim());
        if (cur < 0 || !pay(s.player, cur, delta)) { System.out.println("no such currency, or too little money"); return; }
        money(s, cur, delta);
    }
}
