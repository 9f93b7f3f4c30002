package stub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/**
 * The stand-in server's state, kept in memory: the item catalogues of the 8 kinds, the players with
 * their gardens and inventories (read from catalog.txt and players.txt, whose headers give the line
 * formats) and the big images. It also writes the messages that carry this state (-3, -5, -7, -69).
 */
final class World {
    /** The garden's unit of time, the client's: ages and grow times are counted in minutes. */
    static final long MINUTE = 60000;
    /** Wire types of a catalogue record per kind (b byte, s short, i int, U writeUTF), as -5 reads them. */
    static final String[] SIG = {"sUssiissisis", "sUsiisss", "bUiisbsbbU", "bsUii", "bsUiib", "bsUbii", "bUUii", "sUiis"};
    /** Big images 0..15: frame width, frame height, frames side by side (the client cuts 0-6 and 8-10 into frames). */
    static final int[][] IMAGES = {{31, 31, 64}, {22, 22, 64}, {33, 30, 64}, {30, 20, 64}, {21, 21, 64}, {22, 22, 64},
        {17, 17, 64}, {30, 90, 1}, {21, 21, 64}, {21, 21, 64}, {22, 22, 64}, {40, 90, 1}, {60, 40, 1}, {30, 30, 8},
        {20, 20, 1}, {112, 72, 1}};
    /** Version of the big images in -68/-69 (the client caches them in RMS by it): follows the table above. */
    static final int IMAGE_VERSION = Arrays.deepHashCode(IMAGES) & 0x7fff;

    final String[] kindName = new String[8];
    final List<List<String[]>> catalog = new ArrayList<>();
    final int[] version = new int[8];
    final Map<Integer, Player> players = new LinkedHashMap<>();
    final byte[][] images = new byte[IMAGES.length][];

    static final class Plot {
        int pot = -1, flower = -1, coins;
        long planted;
        boolean bug, water;
    }

    static final class Player {
        int id, gender, level, exp, gold, xu, gcoin, avatar, stolen;
        String user, md5, name, status, mobile, title;
        Plot[] plots;
        int[] decos;
        final List<int[]> fish = new ArrayList<>(); // {animal type, hungry 0/1}
        final TreeMap<Integer, Integer> inv = new TreeMap<>(); // kind << 16 | id -> count

        void rows(int n) {
            plots = new Plot[n * 6];
            for (int i = 0; i < plots.length; i++) plots[i] = new Plot();
            decos = new int[(n - 1) * 6];
            Arrays.fill(decos, -1);
        }

        int count(int kind, int id) {
            return inv.getOrDefault(kind << 16 | id, 0);
        }

        void add(int kind, int id, int n) {
            int c = count(kind, id) + n;
            if (c > 0) inv.put(kind << 16 | id, c); else inv.remove(kind << 16 | id);
        }
    }

    World(File dir) throws IOException {
        for (int k = 0; k < 8; k++) catalog.add(new ArrayList<>());
        int no = 0;
        for (String line : Files.readAllLines(new File(dir, "catalog.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] f = fields(line);
            no++;
            if (f == null) continue;
            try {
                if (f[0].equals("kind")) kindName[Integer.parseInt(f[1])] = f[2];
                else {
                    int k = Integer.parseInt(f[0]);
                    String[] r = Arrays.copyOfRange(f, 1, f.length);
                    if (r.length != SIG[k].length()) throw new IllegalArgumentException(SIG[k].length() + " fields expected");
                    writeRecord(new DataOutputStream(new ByteArrayOutputStream()), k, r); // checks the values
                    catalog.get(k).add(r);
                }
            } catch (RuntimeException e) {
                throw new IOException("catalog.txt:" + no + ": " + e.getMessage(), e);
            }
        }
        for (int k = 0; k < 8; k++) {
            if (kindName[k] == null) throw new IOException("catalog.txt: no 'kind|" + k + "|name' line");
            version[k] = (kindName[k].hashCode() * 31 + Arrays.deepHashCode(catalog.get(k).toArray())) & 0x7fffffff;
        }
        loadPlayers(new File(dir, "players.txt"));
        for (int i = 0; i < IMAGES.length; i++) images[i] = png(IMAGES[i][0], IMAGES[i][1], IMAGES[i][2], i);
    }

    private static String[] fields(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return null;
        String[] f = line.split("\\|", -1);
        for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
        return f;
    }

    private void loadPlayers(File file) throws IOException {
        long now = System.currentTimeMillis();
        Player p = null;
        int no = 0;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            String[] f = fields(line);
            no++;
            if (f == null) continue;
            try {
                int[] n = new int[f.length];
                for (int i = 1; i < f.length; i++) n[i] = f[i].matches("-?\\d+") ? Integer.parseInt(f[i]) : 0;
                if (f[0].equals("player")) {
                    p = new Player();
                    p.id = n[1]; p.user = f[2]; p.md5 = f[3].toLowerCase(); p.name = f[4]; p.status = f[5]; p.mobile = f[6];
                    p.gender = n[7]; p.level = n[8]; p.exp = n[9]; p.gold = n[10]; p.xu = n[11]; p.gcoin = n[12];
                    p.avatar = n[13]; p.stolen = n[14]; p.title = f[15];
                    p.rows(2);
                    if (players.put(p.id, p) != null || byUser(p.user) != p) throw new IllegalArgumentException("player twice");
                    continue;
                }
                if (p == null) throw new IllegalArgumentException("a 'player' line must come first");
                switch (f[0]) {
                    case "rows":
                        if (n[1] < 2) throw new IllegalArgumentException("at least 2 rows");
                        p.rows(n[1]);
                        break;
                    case "plot":
                        Plot q = p.plots[n[1]];
                        q.pot = need(1, n[2]);
                        if (f.length > 3 && n[3] >= 0) {
                            q.flower = need(0, n[3]);
                            q.planted = now - n[4] * MINUTE;
                            q.coins = n[5]; q.bug = n[6] == 1; q.water = n[7] == 1;
                        }
                        break;
                    case "deco": p.decos[n[1]] = need(3, n[2]); break;
                    case "fish": p.fish.add(new int[] {need(2, n[1]), n[2]}); break;
                    case "item": need(n[1], n[2]); p.add(n[1], n[2], n[3]); break;
                    default: throw new IllegalArgumentException("unknown line");
                }
            } catch (RuntimeException e) {
                throw new IOException(file.getName() + ":" + no + ": " + e, e);
            }
        }
        if (players.size() < 1) throw new IOException(file + ": no players");
    }

    private int need(int kind, int id) {
        if (item(kind, id) == null) throw new IllegalArgumentException("no item " + id + " of kind " + kind);
        return id;
    }

    String[] item(int kind, int id) {
        for (String[] r : catalog.get(kind)) if (Integer.parseInt(r[0]) == id) return r;
        return null;
    }

    /** Each player's diary (-39), newest line first: what that player did, appended by any area's handlers. */
    final Map<Integer, List<String>> diary = new java.util.HashMap<>();

    /** Appends a dated line to a player's diary (kept to its last 50 lines). */
    void log(int playerId, String text) {
        List<String> d = diary.computeIfAbsent(playerId, k -> new ArrayList<>());
        d.add(0, new java.text.SimpleDateFormat("dd/MM HH:mm ").format(new java.util.Date()) + text);
        if (d.size() > 50) d.remove(50);
    }

    Player byUser(String user) {
        for (Player p : players.values()) if (p.user.equals(user)) return p;
        return null;
    }

    /** md5 hex of a password as the client's Md5.md5Hex makes it: characters above 127 are left out. */
    static String md5(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) if (c <= 127) b.append(c);
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b.toString().getBytes(StandardCharsets.US_ASCII)))
                h.append(String.format("%02x", x & 255));
            return h.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeRecord(DataOutputStream o, int kind, String[] r) throws IOException {
        for (int i = 0; i < r.length; i++) {
            char t = SIG[kind].charAt(i);
            if (t == 'U') { o.writeUTF(r[i]); continue; }
            long v = Long.parseLong(r[i]);
            long lim = t == 'b' ? Byte.MAX_VALUE : t == 's' ? Short.MAX_VALUE : Integer.MAX_VALUE;
            if (v > lim || v < -lim - 1) throw new IllegalArgumentException(r[i] + " out of range");
            if (t == 'b') o.writeByte((int) v); else if (t == 's') o.writeShort((int) v); else o.writeInt((int) v);
        }
    }

    /** -5 payload: byte kind, short count, the records. */
    void writeCatalog(DataOutputStream o, int kind) throws IOException {
        o.writeByte(kind);
        o.writeShort(catalog.get(kind).size());
        for (String[] r : catalog.get(kind)) writeRecord(o, kind, r);
    }

    /** -3 payload, as GameSettings.onEvent reads it. */
    void writePlayer(DataOutputStream o, Player p) throws IOException {
        o.writeInt(p.id); o.writeInt(p.level); o.writeInt(p.gold); o.writeInt(p.xu); o.writeInt(p.gcoin);
        o.writeInt(p.avatar); o.writeInt(p.exp); o.writeUTF(p.name); o.writeUTF(p.status); o.writeUTF(p.mobile);
        o.writeByte(p.gender); o.writeUTF(p.title); o.writeInt(p.stolen);
    }

    /** Brings a garden's plots up to date (water, bugs, coins) before it is sent; set by Garden. */
    java.util.function.Consumer<Player> growth = p -> { };

    /** -7 payload: a garden; the inventory follows only in one's own garden. Growth is the time since planting, in minutes. */
    void writeFarm(DataOutputStream o, Player p, boolean own) throws IOException {
        growth.accept(p);
        long now = System.currentTimeMillis();
        o.writeInt(p.id);
        o.writeShort(p.plots.length);
        for (Plot q : p.plots) {
            o.writeShort(q.pot);
            if (q.pot < 0) continue;
            o.writeShort(q.flower);
            if (q.flower < 0) continue;
            o.writeShort((int) Math.min(Short.MAX_VALUE, (now - q.planted) / MINUTE));
            o.writeInt(q.coins);
            o.writeInt(0);
            o.writeByte(q.bug ? 1 : 0);
            o.writeByte(q.water ? 1 : 0);
        }
        o.writeShort(p.fish.size());
        for (int[] f : p.fish) { o.writeShort(f[0]); o.writeBoolean(f[1] != 0); }
        o.writeShort(p.decos.length); // read and ignored by the client
        for (int d : p.decos) o.writeShort(d);
        if (!own) return;
        o.writeShort(p.inv.size());
        for (Map.Entry<Integer, Integer> e : p.inv.entrySet()) {
            o.writeByte(e.getKey() >> 16); o.writeShort(e.getKey() & 0xffff); o.writeShort(Math.min(Short.MAX_VALUE, e.getValue()));
        }
    }

    /** A blank (transparent) PNG of n frames of w x h side by side. */
    private static byte[] png(int w, int h, int n, int id) throws IOException {
        BufferedImage im = new BufferedImage(w * n, h, BufferedImage.TYPE_INT_ARGB);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        if (b.size() >= Short.MAX_VALUE) throw new IOException("image " + id + " too big");
        return b.toByteArray();
    }
}
