/*
 * StandInServer: a plain stand-in for the game server of the J2ME client "Long Vương Garden".
 *
 * The game's real server can't be had and is not rebuilt here. This is a small server of our own, written
 * from what the client sends and reads (its framing and cipher in GameSocket, SocketReaderThread and
 * SendQueueWorker, its requests in Network, its parsing in GameSettings.onEvent), so that the client's
 * code can run. It keeps its state in memory (World: players, gardens, inventories, balances, catalogues,
 * read from the plain data files in stubs/data) and answers each request from that state. One command a
 * line on its standard input pushes messages to a logged-in player ("help" lists them). SMS-based
 * services (registration, passwords, VIP, recharge) are billing and sign-in services: they get their SMS
 * syntax only, and nothing is created, changed or credited for them.
 *
 *   java -cp target/classes stub.StandInServer [port] [dataDir]     (defaults 7777, stubs/data)
 *
 * It listens on 127.0.0.1 only. Tests: new StandInServer(0, dir).start(), port(), command(line), stop().
 */
package stub;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {
    /** Handles one request; runs holding the world's lock, with the request's payload as {@code in}. */
    public interface Handler {
        void handle(Session s, DataInputStream in) throws IOException;
    }

    /** A console command; {@code a[0]} is its name, the rest its arguments (the last one takes the rest of the line). */
    public interface Command {
        void run(String[] a) throws IOException;
    }

    /** An outgoing message: its payload is written with the DataOutputStream methods. */
    public static final class Msg extends DataOutputStream {
        final int type;

        public Msg(int type) {
            super(new ByteArrayOutputStream());
            this.type = type;
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    final World world;
    private final ServerSocket server;
    private final Thread acceptor;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Set<Integer> beforeLogin = new HashSet<>();
    private final Map<String, Object[]> commands = new TreeMap<>(); // name -> {arity, usage, Command}
    final Map<Integer, Session> online = new ConcurrentHashMap<>();
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private int connections;

    public StandInServer(int port, File dataDir) throws IOException {
        world = new World(dataDir);
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(this::accept, "stand-in accept");
        acceptor.setDaemon(true);
        account();
        new Account(this, dataDir);
        bootstrap();
        consoleCommands();
        new Garden(this, dataDir);
        new Social(this, dataDir);
        new Rooms(this, dataDir);
        new Shop(this, dataDir);
    }

    public StandInServer start() {
        acceptor.start();
        log("listening on 127.0.0.1:" + port());
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions) s.close();
    }

    /** Registers the handler of a request type (one that needs a logged-in player). */
    public void on(int type, Handler h) {
        handlers.put(type, h);
    }

    /** Registers the handler of a request type that is sent before logging in. */
    public void onPublic(int type, Handler h) {
        on(type, h);
        beforeLogin.add(type);
    }

    /** Registers a console command taking {@code arity} words (the last one takes the rest of the line). */
    public void command(String name, int arity, String usage, Command c) {
        commands.put(name, new Object[] {arity, usage, c});
    }

    static void log(String s) {
        System.err.println("[stand-in] " + s);
    }

    // ---- A: account and session ------------------------------------------------------------------

    private void account() {
        onPublic(-43, (s, in) -> log(s + " cpid " + in.readByte()));
        onPublic(-1, (s, in) -> {
            String user = in.readUTF(), pwd = in.readUTF(), version = in.readUTF();
            World.Player p = world.byUser(user.trim());
            if (p == null || !p.md5.equals(World.md5(pwd))) {
                log(s + " login " + user + " (client " + version + "): wrong user name or password");
                s.text(-50, "Sai tên tài khoản hoặc mật khẩu");
                return;
            }
            if (s.player != null) online.remove(s.player.id, s); // a new login on the same connection
            Session old = online.put(p.id, s);
            if (old != null && old != s) old.close();
            s.player = p;
            log(s + " logged in (client " + version + ")");
            Msg m = new Msg(-3);
            world.writePlayer(m, p);
            s.send(m);
        });
    }

    /** The client's chain after -3: -68 image list, -69 each image, -4 catalogue versions, -5 each kind, -7 garden. */
    private void bootstrap() {
        on(-68, (s, in) -> {
            Msg m = new Msg(-68);
            m.writeByte(World.IMAGES.length);
            for (int i = 0; i < World.IMAGES.length; i++) { m.writeShort(i); m.writeShort(World.IMAGE_VERSION); }
            s.send(m);
        });
        on(-69, (s, in) -> {
            int id = in.readShort();
            if (id < 0 || id >= world.images.length) { log(s + " asks for no such image " + id); return; }
            Msg m = new Msg(-69);
            m.writeShort(id); m.writeShort(World.IMAGE_VERSION); m.writeShort(world.images[id].length); m.write(world.images[id]);
            s.send(m);
        });
        on(-4, (s, in) -> {
            Msg m = new Msg(-4);
            m.writeByte(8);
            for (int k = 0; k < 8; k++) { m.writeByte(k); m.writeUTF(world.kindName[k]); m.writeInt(world.version[k]); }
            s.send(m);
        });
        on(-5, (s, in) -> {
            int k = in.readByte();
            if (k < 0 || k > 7) { log(s + " asks for no such catalogue " + k); return; }
            Msg m = new Msg(-5);
            world.writeCatalog(m, k);
            s.send(m);
        });
        on(-7, (s, in) -> {
            World.Player p = world.players.get(in.readInt());
            if (p == null) { s.text(-50, "Không tìm thấy người chơi này"); return; }
            Msg m = new Msg(-7);
            world.writeFarm(m, p, p == s.player);
            s.send(m);
        });
    }

    // ---- console ------------------------------------------------------------------------------------

    private void consoleCommands() {
        command("help", 1, "help", a -> commands.values().forEach(c -> System.out.println("  " + c[1])));
        command("who", 1, "who", a -> online.values().forEach(s -> System.out.println("  " + s)));
        command("msg", 3, "msg <user> <text>       message box (-50)", a -> push(a[1], -50, a[2]));
        command("notice", 3, "notice <user> <text>    scrolling notice (-77)", a -> push(a[1], -77, a[2]));
    }

    private void push(String user, int type, String text) throws IOException {
        Session s = sessionOf(user);
        if (s != null) s.text(type, text);
    }

    /** The session of a logged-in player, or null (and a word on the console). */
    Session sessionOf(String user) {
        World.Player p = world.byUser(user);
        Session s = p == null ? null : online.get(p.id);
        if (s == null) System.out.println(user + " is not online");
        return s;
    }

    /** Runs one console line. */
    public void command(String line) {
        String name = line.trim().split("\\s+", 2)[0];
        Object[] c = commands.get(name);
        if (name.isEmpty()) return;
        if (c == null) { System.out.println("unknown command; try help"); return; }
        String[] a = line.trim().split("\\s+", (Integer) c[0]);
        if (a.length < (Integer) c[0]) { System.out.println("usage: " + c[1]); return; }
        try {
            synchronized (world) {
                ((Command) c[2]).run(a);
            }
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7777;
        StandInServer srv = new StandInServer(port, new File(args.length > 1 ? args[1] : "stubs/data")).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) srv.command(line);
        srv.acceptor.join(); // standard input closed: serve on
    }

    // ---- connections ---------------------------------------------------------------------------------

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket sock = server.accept();
                Session s = new Session(sock, ++connections);
                sessions.add(s);
                Thread t = new Thread(s, "stand-in " + s);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) log("accept: " + e);
            }
        }
    }

    /** One client connection: its cipher state and the player logged in on it. */
    public final class Session implements Runnable {
        private final Socket sock;
        private final DataInputStream in;
        private final OutputStream out;
        private final int no;
        private byte[] key; // mixed key; null until -27 is answered
        private int rx, tx; // key positions of the two directions
        World.Player player;

        Session(Socket sock, int no) throws IOException {
            this.sock = sock;
            this.no = no;
            in = new DataInputStream(sock.getInputStream());
            out = sock.getOutputStream();
        }

        @Override
        public String toString() {
            return player != null ? player.user : "#" + no;
        }

        @Override
        public void run() {
            try {
                // the client opens with a plain -27 of no payload: answer a plain -27 with a random raw key
                int type = in.readByte(), len = in.readUnsignedShort();
                in.readFully(new byte[len]);
                if (type != -27) throw new IOException("first frame is " + type + ", not -27");
                byte[] raw = new byte[8 + random.nextInt(9)];
                for (int i = 0; i < raw.length; i++) raw[i] = (byte) (1 + random.nextInt(255));
                synchronized (this) {
                    out.write(new byte[] {-27, 0, (byte) (raw.length + 1), (byte) raw.length});
                    out.write(raw);
                    out.flush();
                    key = mix(raw);
                }
                log(this + " connected; key of " + raw.length + " bytes sent");
                while (true) {
                    type = decrypt(in.readByte());
                    len = (decrypt(in.readByte()) & 255) << 8 | decrypt(in.readByte()) & 255;
                    byte[] payload = new byte[len];
                    in.readFully(payload);
                    for (int i = 0; i < len; i++) payload[i] = decrypt(payload[i]);
                    dispatch(type, payload);
                }
            } catch (EOFException e) {
                log(this + " closed the connection");
            } catch (IOException e) {
                if (!sock.isClosed()) log(this + ": " + e);
            } finally {
                close();
            }
        }

        private void dispatch(int type, byte[] payload) {
            Handler h = handlers.get(type);
            log(this + " <- " + type + " (" + payload.length + " bytes)" + (h == null ? ", not handled" : ""));
            if (h == null) return;
            if (player == null && !beforeLogin.contains(type)) { log("  ignored: not logged in"); return; }
            try {
                synchronized (world) {
                    h.handle(this, new DataInputStream(new ByteArrayInputStream(payload)));
                }
            } catch (IOException | RuntimeException e) {
                log("  request " + type + " failed: " + e);
            }
        }

        private byte decrypt(byte b) {
            b ^= key[rx];
            rx = (rx + 1) % key.length;
            return b;
        }

        /** Sends a message, enciphered with the send position of the key. */
        public synchronized void send(Msg m) throws IOException {
            byte[] p = m.bytes();
            if (p.length > 65535) throw new IOException("message " + m.type + " too long");
            byte[] f = new byte[p.length + 3];
            f[0] = (byte) m.type;
            f[1] = (byte) (p.length >> 8);
            f[2] = (byte) p.length;
            System.arraycopy(p, 0, f, 3, p.length);
            for (int i = 0; i < f.length; i++) {
                f[i] ^= key[tx];
                tx = (tx + 1) % key.length;
            }
            log(this + " -> " + m.type + " (" + p.length + " bytes)");
            out.write(f);
            out.flush();
        }

        /** Sends a message of one UTF text (-50, -77, ...). */
        public void text(int type, String text) throws IOException {
            Msg m = new Msg(type);
            m.writeUTF(text);
            send(m);
        }

        void close() {
            sessions.remove(this);
            if (player != null && online.remove(player.id, this)) log(player.user + " is offline");
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The client's key mixing (SocketReaderThread.readEncryptionKey): each byte with the mixed one before it. */
    static byte[] mix(byte[] raw) {
        byte[] k = raw.clone();
        for (int i = 0; i < k.length - 1; i++) k[i + 1] ^= k[i] % 56 ^ 77;
        return k;
    }
}
