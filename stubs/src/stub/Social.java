package stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Friends, private chat and rankings (jobs E1-E9): friend lists (read from friends.txt, then kept in
 * memory), friend requests and their answers, player search, private messages and the five rankings,
 * all computed from the players of the World and who is online. Names in lists are the account names.
 * A friend request or a message to a player who is not online is refused with a -50 text; nothing is queued.
 */
final class Social {
    /** The most entries a search or a ranking returns. */
    static final int MAX = 20;
    private final StandInServer srv;
    private final World world;
    /** player id -> ids of his friends (friendship goes both ways). */
    final Map<Integer, Set<Integer>> friends = new TreeMap<>();
    /** "from>to" of the friend requests sent and not yet answered. */
    final Set<String> pending = new HashSet<>();

    Social(StandInServer srv, File dir) throws IOException {
        this.srv = srv;
        world = srv.world;
        int no = 0;
        for (String line : Files.readAllLines(new File(dir, "friends.txt").toPath(), StandardCharsets.UTF_8)) {
            no++;
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split("\\s*\\|\\s*");
            try {
                int a = Integer.parseInt(f[0]), b = Integer.parseInt(f[1]);
                if (a == b || !world.players.containsKey(a) || !world.players.containsKey(b)) throw new IllegalArgumentException("no such pair of players");
                befriend(a, b);
            } catch (RuntimeException e) {
                throw new IOException("friends.txt:" + no + ": " + e, e);
            }
        }
        srv.on(-6, (s, in) -> { // E1: own friend list
            StandInServer.Msg m = new StandInServer.Msg(-6);
            Set<Integer> ids = of(s.player.id);
            m.writeShort(ids.size());
            for (int id : ids) {
                World.Player p = world.players.get(id);
                m.writeInt(p.id); m.writeUTF(p.user); m.writeInt(p.level); m.writeInt(p.gold); m.writeInt(p.xu); m.writeInt(p.gcoin);
                m.writeBoolean(srv.online.containsKey(id)); m.writeInt(p.avatar); m.writeInt(p.exp); m.writeUTF(p.status);
            }
            s.send(m);
        });
        srv.on(-32, (s, in) -> { // E3: a friend request, pushed to the target
            World.Player t = world.players.get(in.readInt());
            StandInServer.Session ts = t == null ? null : srv.online.get(t.id);
            if (t == null || t == s.player) s.text(-50, "Không tìm thấy người chơi này");
            else if (of(s.player.id).contains(t.id)) s.text(-50, t.user + " đã là bạn của bạn");
            else if (ts == null) s.text(-50, t.user + " không trực tuyến, chưa gửi được lời mời kết bạn");
            else {
                pending.add(s.player.id + ">" + t.id);
                ts.send(card(-32, s.player));
            }
        });
        srv.on(-30, (s, in) -> { // E4: the answer to a pending request; the requester hears it if online
            int from = in.readInt();
            boolean yes = in.readBoolean();
            if (!pending.remove(from + ">" + s.player.id)) { StandInServer.log("  no request of " + from + " to answer"); return; }
            if (yes) befriend(from, s.player.id);
            StandInServer.Session fs = srv.online.get(from);
            if (fs == null) return;
            StandInServer.Msg m = card(-30, s.player);
            m.writeBoolean(yes);
            fs.send(m);
        });
        srv.on(-31, (s, in) -> { // E5: no reply
            int id = in.readInt();
            of(s.player.id).remove(id);
            of(id).remove(s.player.id);
        });
        srv.on(-35, (s, in) -> { // E6: search by 0 name (part of it) / 1 level / 2 at least that gold / 3 gender (1 Nam)
            int mode = in.readByte();
            String name = mode == 0 ? in.readUTF().trim().toLowerCase() : null;
            int v = mode == 1 || mode == 2 ? in.readInt() : mode == 3 ? 1 - in.readByte() : 0; // players.txt: 1 Nữ
            List<World.Player> found = new ArrayList<>();
            for (World.Player p : world.players.values()) {
                if (p == s.player || found.size() == MAX) continue;
                if (mode == 0 ? p.user.toLowerCase().contains(name) || p.name.toLowerCase().contains(name)
                        : mode == 1 ? p.level == v : mode == 2 ? p.gold >= v : p.gender == v) found.add(p);
            }
            StandInServer.Msg m = new StandInServer.Msg(-35);
            m.writeShort(found.size());
            for (World.Player p : found) {
                m.writeInt(p.id); m.writeUTF(p.user); m.writeInt(p.level); m.writeInt(p.gold); m.writeInt(p.xu);
                m.writeBoolean(srv.online.containsKey(p.id)); m.writeInt(p.avatar);
            }
            s.send(m);
        });
        srv.on(-34, (s, in) -> { // E8: a private message to its player
            int to = in.readInt();
            String text = in.readUTF();
            World.Player t = world.players.get(to);
            StandInServer.Session ts = srv.online.get(to);
            if (t == null || ts == null) { s.text(-50, (t == null ? "Người chơi" : t.user) + " không trực tuyến, tin nhắn chưa được gửi"); return; }
            StandInServer.Msg m = new StandInServer.Msg(-34);
            m.writeInt(s.player.id); m.writeUTF(s.player.user); m.writeUTF(text); m.writeUTF(s.player.status);
            ts.send(m);
        });
        srv.on(-52, (s, in) -> { // E9: 0 level, 1 gold, 2 xu, 3 gcoin, 4 stolen
            int tab = in.readShort();
            if (tab < 0 || tab > 4) { s.text(-50, "Không có bảng xếp hạng này"); return; }
            List<World.Player> all = new ArrayList<>(world.players.values());
            all.sort((a, b) -> Long.compare(rank(b, tab), rank(a, tab)));
            StandInServer.Msg m = new StandInServer.Msg(-52);
            m.writeShort(tab);
            m.writeShort(Math.min(MAX, all.size()));
            for (World.Player p : all.subList(0, Math.min(MAX, all.size()))) {
                m.writeInt(p.id); m.writeUTF(p.user); m.writeInt(p.level); m.writeInt(p.gold); m.writeInt(p.xu); m.writeInt(p.gcoin);
                m.writeInt(p.stolen); m.writeInt(p.avatar); m.writeBoolean(srv.online.containsKey(p.id)); m.writeInt(p.exp);
            }
            s.send(m);
        });
    }

    /** What a ranking tab sorts by: level (then experience), gold, xu, gcoin, stolen total. */
    private static long rank(World.Player p, int tab) {
        return tab == 0 ? (long) p.level << 32 | p.exp : tab == 1 ? p.gold : tab == 2 ? p.xu : tab == 3 ? p.gcoin : p.stolen;
    }

    Set<Integer> of(int id) {
        return friends.computeIfAbsent(id, k -> new TreeSet<>());
    }

    private void befriend(int a, int b) {
        of(a).add(b);
        of(b).add(a);
    }

    /** -32 / -30 head: the player as the other one sees him (id, name, level, gold, xu). */
    private static StandInServer.Msg card(int type, World.Player p) throws IOException {
        StandInServer.Msg m = new StandInServer.Msg(type);
        m.writeInt(p.id); m.writeUTF(p.user); m.writeInt(p.level); m.writeInt(p.gold); m.writeInt(p.xu);
        return m;
    }
}
