package stub;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The mini-game areas (jobs F1-F16, F18): rooms and tables of Cờ caro (Gomoku), Tiến lên and the chat room
 * (read from rooms.txt), seats, host, bet, password and ready players; it relays moves, plays and chat,
 * deals the cards, decides whose turn it is, ends a game by its rules (five in a row; a player out of
 * cards; a special hand declared) and moves the bet's Gcoin. What the client checks (the combination of
 * cards, Gcoin for the bet or the room) it does not check again.
 */
final class Rooms {
    /** Seats of a table per mode, as the client's screens hold them. */
    static final int[] SEATS = {0, 2, 4, 20};
    private final StandInServer srv;
    private final World world;
    private final List<List<Room>> areas = new ArrayList<>();
    private final int[] seconds = new int[4];
    /** player id -> mode of the area he is in; player id -> the table he sits at. */
    final Map<Integer, Integer> area = new HashMap<>();
    final Map<Integer, Table> at = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static final class Room {
        int mode, id, icon, min;
        String name;
        Table[] tables;
    }

    static final class Table {
        Room room;
        int id, host = -1, bet, turn, lastBy = -1;
        int[] seats;
        String pwd = "";
        final Set<Integer> ready = new HashSet<>();
        List<Integer> game; // the players of the running game in seat order, null when none runs
        long deadline; // Gomoku: when the move in turn times out
        int[][] board;
        final Map<Integer, List<Integer>> hands = new HashMap<>();
        final Set<Integer> passed = new HashSet<>();
        byte[] last; // Tiến lên: the cards to beat, null when a round opens

        int count() {
            int n = 0;
            for (int id : seats) if (id != -1) n++;
            return n;
        }
    }

    Rooms(StandInServer srv, File dir) throws IOException {
        this.srv = srv;
        world = srv.world;
        for (int i = 0; i < 4; i++) areas.add(new ArrayList<>());
        int no = 0;
        for (String line : Files.readAllLines(new File(dir, "rooms.txt").toPath(), StandardCharsets.UTF_8)) {
            no++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s*\\|\\s*");
            try {
                int mode = Integer.parseInt(f[1]);
                if (mode < 1 || mode > 3) throw new IllegalArgumentException("mode 1..3");
                if (f[0].equals("area")) { seconds[mode] = Integer.parseInt(f[2]); continue; }
                if (!f[0].equals("room") || world.item(0, Integer.parseInt(f[3])) == null) throw new IllegalArgumentException("bad line");
                Room r = new Room();
                r.mode = mode; r.id = areas.get(mode).size(); r.name = f[2]; r.icon = Integer.parseInt(f[3]);
                r.min = Integer.parseInt(f[4]);
                r.tables = new Table[Integer.parseInt(f[5])];
                for (int t = 0; t < r.tables.length; t++) {
                    Table tb = r.tables[t] = new Table();
                    tb.room = r; tb.id = t; tb.seats = new int[SEATS[mode]];
                    java.util.Arrays.fill(tb.seats, -1);
                }
                areas.get(mode).add(r);
            } catch (RuntimeException e) {
                throw new IOException("rooms.txt:" + no + ": " + e, e);
            }
        }
        lobby();
        tables();
        games();
        srv.command("closetable", 3, "closetable <user> <text>  close the user's table: notice (33) to all at it", a -> {
            StandInServer.Session s = srv.sessionOf(a[1]);
            Table t = s == null ? null : at.get(s.player.id);
            if (t == null) return;
            t.game = null; // a game running there is called off: no bet moves
            for (int id : t.seats.clone()) {
                if (id == -1) continue;
                leave(id, false);
                area.remove(id);
                send(id, msg(33, m -> m.writeUTF(a[2])));
                send(id, new StandInServer.Msg(0));
            }
        });
        Timer timer = new Timer("stand-in rooms", true);
        timer.schedule(new TimerTask() {
            public void run() {
                synchronized (world) {
                    try {
                        tick();
                    } catch (IOException | RuntimeException e) {
                        StandInServer.log("rooms: " + e);
                    }
                }
            }
        }, 1000, 1000);
    }

    interface Body {
        void write(StandInServer.Msg m) throws IOException;
    }

    static StandInServer.Msg msg(int type, Body b) throws IOException {
        StandInServer.Msg m = new StandInServer.Msg(type);
        b.write(m);
        return m;
    }

    void send(int id, StandInServer.Msg m) throws IOException {
        StandInServer.Session s = srv.online.get(id);
        if (s != null) s.send(m);
    }

    /** Sends m to everyone seated at t but the player except (-1: to all). */
    void broadcast(Table t, StandInServer.Msg m, int except) throws IOException {
        for (int id : t.seats) if (id != -1 && id != except) send(id, m);
    }

    private Room room(int id, int roomId) {
        List<Room> rs = areas.get(area.getOrDefault(id, 0));
        return roomId >= 0 && roomId < rs.size() ? rs.get(roomId) : null;
    }

    private Table table(StandInServer.Session s, DataInputStream in) throws IOException {
        Room r = room(s.player.id, in.readShort());
        int t = in.readShort();
        Table tb = r == null || t < 0 || t >= r.tables.length ? null : r.tables[t];
        return tb != null && at.get(s.player.id) == tb ? tb : null;
    }

    // ---- F1-F5: areas, rooms, table lists, quick seat ------------------------------------------------

    private void lobby() {
        srv.on(-67, (s, in) -> {
            int mode = in.readByte();
            if (mode < 0 || mode > 3) return;
            leave(s.player.id, true);
            if (mode == 0) area.remove(s.player.id); else area.put(s.player.id, mode);
            s.send(msg(-67, m -> m.writeByte(mode)));
            if (mode == 0) s.send(new StandInServer.Msg(0));
        });
        srv.on(1, (s, in) -> {
            leave(s.player.id, true);
            StandInServer.Msg m = new StandInServer.Msg(1);
            for (Room r : areas.get(area.getOrDefault(s.player.id, 0))) {
                int n = 0;
                for (Table t : r.tables) n += t.count();
                m.writeByte(r.id); m.writeByte(n); m.writeByte(Math.min(127, r.tables.length * SEATS[r.mode]));
                m.writeByte(0); m.writeUTF(r.name); m.writeByte(r.icon); m.writeInt(r.min);
            }
            s.send(m);
        });
        srv.on(2, (s, in) -> {
            Room r = room(s.player.id, in.readShort());
            if (r == null) { s.text(-50, "Phòng không tồn tại"); return; }
            leave(s.player.id, true);
            StandInServer.Msg m = new StandInServer.Msg(2);
            m.writeByte(r.id);
            for (Table t : r.tables) {
                m.writeByte(t.id); m.writeByte(t.count()); m.writeByte(t.seats.length);
                m.writeBoolean(t.game != null); m.writeBoolean(!t.pwd.isEmpty()); m.writeInt(t.bet);
            }
            s.send(m);
        });
        srv.on(28, (s, in) -> {
            in.readInt();
            int roomId = in.readShort();
            World.Player p = s.player;
            Table best = null;
            for (Room r : areas.get(area.getOrDefault(p.id, 0))) {
                if (roomId != -1 && r.id != roomId || p.gcoin < r.min) continue;
                for (Table t : r.tables)
                    if (t.game == null && t.pwd.isEmpty() && t.count() < t.seats.length && p.gcoin >= t.bet
                            && (best == null || t.count() > best.count())) best = t;
            }
            if (best == null) s.text(-50, "Không tìm thấy bàn chơi phù hợp");
            else sit(s, best);
        });
    }

    // ---- F6-F13, F16: seats, host, bet, password, kick, leave, chat ------------------------------------

    private void tables() {
        srv.on(3, (s, in) -> {
            Room r = room(s.player.id, in.readShort());
            int t = in.readShort();
            String pwd = in.readUTF();
            Table tb = r == null || t < 0 || t >= r.tables.length ? null : r.tables[t];
            if (tb == null) s.text(-50, "Bàn không tồn tại");
            else if (at.get(s.player.id) == tb) s.text(-50, "Bạn đang ngồi ở bàn này");
            else if (!tb.pwd.isEmpty() && !tb.pwd.equals(pwd)) s.text(-50, "Sai mật khẩu");
            else if (tb.count() == tb.seats.length) s.text(-50, "Bàn đã đủ người");
            else if (tb.game != null) s.text(-50, "Bàn đang chơi, xin chờ ván sau");
            else sit(s, tb);
        });
        srv.on(6, (s, in) -> {
            Table t = table(s, in);
            boolean ready = in.readBoolean();
            if (t == null) return;
            if (ready) t.ready.add(s.player.id); else t.ready.remove(s.player.id);
            broadcast(t, msg(6, m -> { m.writeInt(s.player.id); m.writeBoolean(ready); }), -1);
        });
        srv.on(5, (s, in) -> {
            Table t = table(s, in);
            int bet = in.readInt();
            if (t == null || t.host != s.player.id || t.game != null || bet < 0) return;
            t.bet = bet;
            t.ready.clear();
            broadcast(t, msg(5, m -> m.writeInt(bet)), -1);
        });
        srv.on(10, (s, in) -> {
            Table t = table(s, in);
            String pwd = in.readUTF().trim();
            if (t != null && t.host == s.player.id) t.pwd = pwd;
        });
        srv.on(8, (s, in) -> {
            Table t = table(s, in);
            int id = in.readInt();
            if (t == null || t.host != s.player.id || id == s.player.id || at.get(id) != t) return;
            if (t.game != null) { s.text(-50, "Ván đang chơi, không thể kick"); return; }
            broadcast(t, msg(8, m -> m.writeInt(id)), -1);
            leave(id, false);
        });
        srv.on(4, (s, in) -> {
            if (table(s, in) != null) leave(s.player.id, true);
        });
        srv.on(9, (s, in) -> {
            Table t = table(s, in);
            String text = in.readUTF();
            if (t != null) broadcast(t, msg(9, m -> { m.writeInt(s.player.id); m.writeUTF(text); }), s.player.id);
        });
    }

    /** Seats the player at t (first free seat; the first one in becomes host): 3 to him, 11 to the others. */
    private void sit(StandInServer.Session s, Table t) throws IOException {
        World.Player p = s.player;
        leave(p.id, true);
        int seat = 0;
        while (t.seats[seat] != -1) seat++;
        t.seats[seat] = p.id;
        if (t.host == -1) t.host = p.id;
        at.put(p.id, t);
        StandInServer.Msg m = new StandInServer.Msg(3);
        m.writeByte(t.room.id); m.writeUTF(t.room.name); m.writeByte(t.id); m.writeUTF("Bàn " + (t.id + 1));
        m.writeInt(t.host); m.writeInt(t.bet);
        for (int id : t.seats) {
            m.writeInt(id);
            if (id == -1) continue;
            writeSeat(m, world.players.get(id));
            m.writeBoolean(t.ready.contains(id));
        }
        s.send(m);
        final int no = seat;
        broadcast(t, msg(11, o -> { o.writeByte(no); o.writeInt(p.id); writeSeat(o, p); }), p.id);
    }

    private static void writeSeat(StandInServer.Msg m, World.Player p) throws IOException {
        m.writeUTF(p.user); m.writeInt(p.gold); m.writeInt(p.xu); m.writeInt(p.gcoin);
        m.writeShort(p.avatar); m.writeInt(p.level); m.writeInt(0);
    }

    /**
     * Takes the player from his table, if any: the next seated player becomes host, the others get 4 when
     * tell is set. Leaving a running game loses it (Gomoku: the other wins) or the bet (Tiến lên).
     */
    void leave(int id, boolean tell) throws IOException {
        Table t = at.remove(id);
        if (t == null) return;
        for (int i = 0; i < t.seats.length; i++) if (t.seats[i] == id) t.seats[i] = -1;
        t.ready.remove(id);
        if (t.host == id) {
            t.host = -1;
            for (int o : t.seats) if (o != -1) { t.host = o; break; }
        }
        if (tell) broadcast(t, msg(4, m -> { m.writeInt(id); m.writeInt(t.host); }), -1);
        if (t.game == null || !t.game.contains(id)) return;
        if (t.room.mode == 1) { gomokuWon(t, t.game.get(0) == id ? t.game.get(1) : t.game.get(0)); return; }
        // Tiến lên: the leaver pays the bet to the players still in; alone, the last one wins
        int next = t.turn == id ? nextPlayer(t, id) : t.turn;
        t.game.remove((Integer) id);
        t.hands.remove(id);
        money(id, -t.bet, null, null);
        for (int o : t.game) money(o, t.bet / t.game.size(), t, "Người chơi thoát");
        if (t.game.size() == 1) { tienLenWon(t, t.game.get(0), null); return; }
        if (t.lastBy == id) { t.lastBy = -1; t.last = null; t.passed.clear(); }
        if (next != t.turn) {
            t.turn = next;
            broadcast(t, msg(34, m -> m.writeInt(next)), -1);
        }
    }

    /** Moves Gcoin: the player's balance; 22 to every seat (at a table), or -37 to the player alone. */
    private void money(int id, int amount, Table t, String text) throws IOException {
        World.Player p = world.players.get(id);
        p.gcoin += amount;
        if (t == null) send(id, msg(-37, m -> { m.writeByte(3); m.writeInt(amount); }));
        else broadcast(t, msg(22, m -> { m.writeInt(id); m.writeInt(amount); m.writeUTF(text); }), -1);
    }

    // ---- F8, F14, F15: start, Gomoku, Tiến lên ---------------------------------------------------------

    private void games() {
        srv.on(7, (s, in) -> {
            Table t = table(s, in);
            if (t == null || t.host != s.player.id || t.game != null) return;
            if (t.room.mode == 3) { s.text(-50, "Phòng chat không có ván chơi"); return; }
            t.game = new ArrayList<>();
            for (int id : t.seats) if (id != -1) t.game.add(id);
            t.ready.clear();
            t.turn = t.host;
            if (t.room.mode == 1) {
                t.board = new int[18][18];
                t.deadline = System.currentTimeMillis() + seconds[1] * 1000L;
                broadcast(t, msg(7, m -> { m.writeShort(seconds[1]); m.writeInt(t.turn); }), -1);
                return;
            }
            List<Integer> deck = new ArrayList<>();
            for (int c = 0; c < 52; c++) deck.add(c);
            Collections.shuffle(deck, random);
            t.hands.clear(); t.passed.clear(); t.last = null; t.lastBy = -1;
            int low = 52;
            for (int i = 0; i < t.game.size(); i++) {
                List<Integer> h = new ArrayList<>(deck.subList(i * 13, i * 13 + 13));
                Collections.sort(h);
                t.hands.put(t.game.get(i), h);
                if (h.get(0) < low) { low = h.get(0); t.turn = t.game.get(i); } // 3♠ (card 0) or the lowest opens
            }
            for (int id : t.game) {
                List<Integer> h = t.hands.get(id);
                send(id, msg(7, m -> { m.writeByte(seconds[2]); for (int c : h) m.writeByte(c); m.writeInt(t.turn); }));
            }
        });
        srv.on(18, (s, in) -> {
            Table t = table(s, in);
            int row = in.readShort(), col = in.readShort(), id = s.player.id;
            if (t == null || t.game == null || t.room.mode != 1 || t.turn != id) return;
            if (row < 0 || row >= 18 || col < 0 || col >= 18 || t.board[row][col] != 0) { s.text(-50, "Vui lòng chọn ô trống"); return; }
            int piece = t.game.indexOf(id) + 1;
            t.board[row][col] = piece;
            broadcast(t, msg(18, m -> { m.writeInt(id); m.writeShort(row); m.writeShort(col); m.writeByte(piece); }), -1);
            int[][] dirs = {{1, 0}, {0, 1}, {1, 1}, {1, -1}};
            for (int[] d : dirs) {
                int n = 1;
                for (int k = -1; k <= 1; k += 2)
                    for (int r = row + k * d[0], c = col + k * d[1]; r >= 0 && r < 18 && c >= 0 && c < 18 && t.board[r][c] == piece; r += k * d[0], c += k * d[1]) n++;
                if (n >= 5) { gomokuWon(t, id); return; }
            }
            t.turn = t.game.get(2 - piece);
            t.deadline = System.currentTimeMillis() + seconds[1] * 1000L;
        });
        srv.on(25, (s, in) -> {
            Table t = table(s, in);
            int id = s.player.id;
            byte[] cards = new byte[in.readByte()];
            in.readFully(cards);
            if (t == null || t.game == null || t.room.mode != 2 || t.turn != id || cards.length == 0) return;
            List<Integer> h = t.hands.get(id);
            for (byte c : cards) if (!h.contains((int) c)) { s.text(-50, "Bạn không có quân bài này"); return; }
            for (byte c : cards) h.remove((Integer) (int) c);
            t.last = cards;
            t.lastBy = id;
            int next = h.isEmpty() ? -1 : nextPlayer(t, id);
            broadcast(t, msg(25, m -> { m.writeInt(id); m.writeByte(cards.length); m.write(cards); m.writeInt(next); }), -1);
            if (h.isEmpty()) tienLenWon(t, id, null);
            else t.turn = next;
        });
        srv.on(12, (s, in) -> {
            Table t = table(s, in);
            int id = s.player.id;
            if (t == null || t.game == null || t.room.mode != 2 || t.turn != id) return;
            if (t.lastBy != -1) t.passed.add(id);
            int next = nextPlayer(t, id);
            boolean clear = t.lastBy == -1 || next == t.lastBy; // nothing to beat: the next one opens a round
            if (clear) { t.passed.clear(); t.last = null; t.lastBy = -1; }
            t.turn = next;
            broadcast(t, msg(12, m -> { m.writeInt(id); m.writeInt(next); m.writeBoolean(clear); }), -1);
        });
        srv.on(29, (s, in) -> { // a special hand ("tới trắng") declared right after the deal
            Table t = table(s, in);
            int id = s.player.id;
            if (t == null || t.game == null || t.room.mode != 2 || !t.game.contains(id) || t.hands.get(id).size() != 13) return;
            tienLenWon(t, id, t.hands.get(id));
        });
    }

    /** The next player in the game after id who has not passed in this round (the last to play never has). */
    private int nextPlayer(Table t, int id) {
        int i = t.game.indexOf(id);
        for (int k = 1; k <= t.game.size(); k++) {
            int o = t.game.get((i + k) % t.game.size());
            if (!t.passed.contains(o)) return o;
        }
        return id;
    }

    /** Gomoku ends: 21 to the table; the loser pays the bet, the winner gets 9/10 of it (22 to each of them). */
    private void gomokuWon(Table t, int winner) throws IOException {
        List<Integer> game = t.game;
        t.game = null;
        broadcast(t, msg(21, m -> { m.writeBoolean(true); m.writeInt(winner); }), -1);
        for (int id : game) {
            int amount = id == winner ? t.bet * 9 / 10 : -t.bet;
            if (at.get(id) != t) { money(id, amount, null, null); continue; } // he has left the table
            world.players.get(id).gcoin += amount;
            // the client takes the first 22 after 21 only: each player gets his own
            send(id, msg(22, m -> { m.writeInt(id); m.writeInt(amount); m.writeUTF(id == winner ? "Thắng" : "Thua"); }));
        }
    }

    /**
     * Tiến lên ends: the winner gets 9/10 of what the others pay (the bet; twice for "chết cóng", all 13
     * cards still in hand). Money in 22 to the table, then 27 places (with delta 0: 22 has already moved the
     * seats' Gcoin) and 26 after a play out; after a special hand 29 with its 13 cards, then 26.
     */
    private void tienLenWon(Table t, int winner, List<Integer> special) throws IOException {
        List<Integer> order = new ArrayList<>(t.game);
        order.sort((a, b) -> a == winner ? -1 : b == winner ? 1 : t.hands.get(a).size() - t.hands.get(b).size());
        int pot = 0;
        for (int id : order) {
            if (id == winner) continue;
            int pay = special == null && t.hands.get(id).size() == 13 ? 2 * t.bet : t.bet;
            pot += pay;
            money(id, -pay, t, "Thua");
        }
        money(winner, pot * 9 / 10, t, "Thắng");
        t.game = null;
        if (special != null) {
            broadcast(t, msg(29, m -> { m.writeInt(winner); m.writeByte(6); for (int c : special) m.writeByte(c); }), -1);
        } else {
            for (int i = 0; i < order.size(); i++) {
                int id = order.get(i), place = i > 0 && t.hands.get(id).size() == 13 ? 4 : i;
                broadcast(t, msg(27, m -> { m.writeInt(id); m.writeByte(place); m.writeInt(0); m.writeInt(0); }), -1);
            }
        }
        broadcast(t, new StandInServer.Msg(26), -1);
    }

    /** Every second: players gone offline leave their tables; a Gomoku move not made in time passes the turn (14). */
    private void tick() throws IOException {
        for (Integer id : new ArrayList<>(at.keySet())) if (!srv.online.containsKey(id)) leave(id, true);
        for (List<Room> rs : areas)
            for (Room r : rs)
                for (Table t : r.tables)
                    if (r.mode == 1 && t.game != null && System.currentTimeMillis() > t.deadline + 2000) {
                        t.turn = t.game.get(1 - t.game.indexOf(t.turn));
                        t.deadline = System.currentTimeMillis() + seconds[1] * 1000L;
                        broadcast(t, msg(14, m -> m.writeInt(t.turn)), -1);
                    }
    }
}
