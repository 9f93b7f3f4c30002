package stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's account area (login screen and profile): register, recover and change password, profile,
 * avatar, diary, VIP, and the forum and update pages. Its settings (SMS syntaxes, VIP fee, URLs, VIP members,
 * past diary lines) come from account.txt in the data directory, whose header gives the line format.
 * Registration, passwords and VIP go by SMS, a billing and sign-in service: the stand-in only gives the SMS
 * syntax and creates, changes or credits nothing. Console: "newversion" pushes the new-version notice -45.
 */
final class Account {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private final World world;
    private final Map<String, String[]> sms = new HashMap<>(); // service -> {prefix, number, suffix}
    private final Map<String, String> settings = new HashMap<>(); // "url.forum", "url.update", "fee.vip"
    final Map<Integer, LocalDate> vip = new HashMap<>(); // player id -> last day of the membership

    Account(StandInServer srv, File dataDir) throws IOException {
        world = srv.world;
        int no = 0;
        for (String line : Files.readAllLines(new File(dataDir, "account.txt").toPath(), StandardCharsets.UTF_8)) {
            no++;
            String[] f = line.trim().split("\\s*\\|\\s*", -1);
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            World.Player p = f.length > 2 ? world.byUser(f[1]) : null;
            if (f[0].equals("sms") && f.length == 5) sms.put(f[1], new String[] {f[2], f[3], f[4]});
            else if ((f[0].equals("url") || f[0].equals("fee")) && f.length == 3) settings.put(f[0] + "." + f[1], f[2]);
            else if (f[0].equals("vip") && p != null) vip.put(p.id, LocalDate.parse(f[2]));
            else if (f[0].equals("diary") && p != null) world.log(p.id, f[2]);
            else throw new IOException("account.txt:" + no + ": unknown line or user");
        }
        srv.onPublic(-2, (s, in) -> { // register: the SMS "prefix user md5" would create the account
            String user = in.readUTF().trim();
            if (world.byUser(user) != null) { s.text(-50, "Tài khoản " + user + " đã có người sử dụng"); return; }
            String[] r = sms("register", user);
            StandInServer.Msg m = new StandInServer.Msg(-2);
            m.writeUTF(r[0]); m.writeUTF(r[1]);
            s.send(m);
        });
        srv.onPublic(-44, (s, in) -> s.send(smsMsg(-44, null, sms("forgot", ""))));
        srv.on(-55, (s, in) -> { // change password: checked here, changed only by the SMS
            String user = in.readUTF(), old = in.readUTF(), md5 = in.readUTF();
            if (!user.equals(s.player.user) || !old.equals(s.player.md5)) { s.text(-50, "Mật khẩu cũ không chính xác"); return; }
            String[] m = sms("password", user);
            m[2] = (m[2] + " " + user + " " + md5).trim();
            s.send(smsMsg(-55, null, m));
        });
        srv.on(-53, (s, in) -> {
            World.Player p = s.player;
            StandInServer.Msg m = new StandInServer.Msg(-53);
            if (!in.readUTF().equals(p.user)) { m.writeByte(0); s.send(m); return; }
            p.name = in.readUTF(); p.status = in.readUTF(); p.mobile = in.readUTF(); p.gender = in.readByte();
            m.writeByte(1); m.writeUTF(p.name); m.writeUTF(p.status); m.writeUTF(p.mobile); m.writeByte(p.gender);
            s.send(m);
            world.log(p.id, "Cập nhật thông tin cá nhân");
        });
        srv.on(-51, (s, in) -> { // change avatar: one the player owns (kind 7); no reply
            int no2 = in.readShort();
            if (s.player.count(7, no2) < 1) { StandInServer.log(s + " has no avatar " + no2); return; }
            s.player.avatar = no2;
            world.log(s.player.id, "Đổi avatar " + world.item(7, no2)[1]);
        });
        srv.on(-39, (s, in) -> {
            List<String> d = world.diary.getOrDefault(s.player.id, new ArrayList<>());
            StandInServer.Msg m = new StandInServer.Msg(-39);
            m.writeShort(d.size());
            for (String line : d) m.writeUTF(line);
            s.send(m);
        });
        srv.on(-46, (s, in) -> {
            if (vipUntil(s.player) != null) { s.text(-50, "Bạn đang là thành viên VIP đến " + vipUntil(s.player)); return; }
            s.send(smsMsg(-49, "Đăng ký thành viên VIP: " + settings.get("fee.vip") + ". Bạn có muốn gửi tin nhắn đăng ký?",
                    sms("vip", s.player.user)));
        });
        srv.on(-73, (s, in) -> {
            if (vipUntil(s.player) == null) { s.text(-50, "Bạn chưa đăng ký VIP. Vào Thực hiện > Đăng ký VIP để đăng ký."); return; }
            s.send(smsMsg(-48, "Bạn là thành viên VIP đến " + vipUntil(s.player) + ". Gia hạn VIP: " + settings.get("fee.vip")
                    + ". Bạn có muốn gửi tin nhắn gia hạn?", sms("renew", s.player.user)));
        });
        srv.on(-47, (s, in) -> {
            if (vip.remove(s.player.id) == null) { s.text(-50, "Bạn chưa đăng ký VIP"); return; }
            world.log(s.player.id, "Hủy đăng ký VIP");
            s.text(-50, "Bạn đã hủy đăng ký VIP");
        });
        srv.onPublic(-71, (s, in) -> { // update version: the page of the new version, with the client's referral code
            String ref = in.readUTF().trim();
            s.text(-72, settings.get("url.update") + (ref.isEmpty() ? "" : "?ref=" + ref));
        });
        srv.onPublic(-70, (s, in) -> s.text(-72, settings.get("url.forum")));
        srv.on(31, (s, in) -> s.text(-72, settings.get("url.forum")));
        srv.command("newversion", 4, "newversion <user> <force 0|1> <text>   new-version notice (-45)", a -> {
            StandInServer.Session s = srv.sessionOf(a[1]);
            if (s == null) return;
            StandInServer.Msg m = new StandInServer.Msg(-45);
            m.writeUTF(a[3]); m.writeUTF(settings.get("url.update")); m.writeByte(a[2].equals("1") ? 1 : 0);
            s.send(m);
        });
    }

    /** A copy of a service's SMS syntax, {user} in its suffix replaced. */
    private String[] sms(String service, String user) {
        String[] m = sms.get(service).clone();
        m[2] = m[2].replace("{user}", user);
        return m;
    }

    /** -44/-55 (prefix, number, suffix) or, with a prompt, -48/-49 (prompt, label, prefix, number, suffix). */
    private static StandInServer.Msg smsMsg(int type, String prompt, String[] m) throws IOException {
        StandInServer.Msg r = new StandInServer.Msg(type);
        if (prompt != null) { r.writeUTF(prompt); r.writeUTF(type == -49 ? "Đăng ký VIP" : "Gia hạn VIP"); }
        for (String x : m) r.writeUTF(x);
        return r;
    }

    /** The last day of the player's VIP membership, or null when the player is no VIP member now. */
    private String vipUntil(World.Player p) {
        LocalDate d = vip.get(p.id);
        return d == null || d.isBefore(LocalDate.now()) ? null : d.format(DAY);
    }
}
