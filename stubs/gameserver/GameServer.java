/*
 * Stand-in for the game server behind GAMES.PHPPath, which can't be had here: one small HTTP
 * server on this machine's loopback (JDK only) that keeps its data in memory and answers each
 * call of ru.solberen.units.GAMES and XXX0 from what it was sent. Its licence part always
 * refuses (Demo, ReadLics, SaveLics), and no payment ever reaches a DiDs balance.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {

    public static final int PRICE = 100;   // DiDs a licence costs

    private final HttpServer http;
    private int launches, newDevices, likes;
    private String lastLiker = "";
    private final int[] sets = new int[4];
    private final Map<String, List<String[]>> tables = new HashMap<>();          // "g:t" -> {nick, score}
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // nick -> its fields
    private final Map<String, double[]> games = new LinkedHashMap<>();            // "nick:game" -> {kon, rating, best}

    /** Starts on the loopback; port 0 takes a free one. */
    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address for the PHPPath setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/puzzles.php";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String kv : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String a;
        synchronized (this) {
            try {
                a = answer(p, "http://" + x.getRequestHeaders().getFirst("Host"));
            } catch (RuntimeException e) {
                a = null;
            }
        }
        byte[] b = (a == null ? "refused" : a).getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(a == null ? 403 : 200, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    private static int i(Map<String, String> p, String k) {
        return Integer.parseInt(p.getOrDefault(k, "0"));
    }

    private List<String[]> table(Map<String, String> p) {
        return tables.computeIfAbsent(p.get("g") + ":" + p.get("t"), k -> new ArrayList<>());
    }

    private String answer(Map<String, String> p, String host) {
        Map<String, String> u = users.get(p.getOrDefault("nick", ""));
        boolean auth = u != null && u.get("pw").equals(p.get("pw"));
        String game = p.get("nick") + ":" + p.get("game");
        switch (p.getOrDefault("act", "")) {
            case "LinkWT":
                return host + "/wt.php";
            case "LinkStat":
                return host + "/stat.php";
            case "ShowAdv":
                return "0";   // no adverts are served here
            case "Pay":
                return PRICE + "\n" + host + "/pay.html?" + p.get("key");
            case "WriteStat1":
                launches += i(p, "kol");
                newDevices += i(p, "first");
                return "OK";
            case "WriteStat2":
                likes += i(p, "kol");
                lastLiker = p.get("name");
                return "OK";
            case "WriteStat3":
                for (int k = 1; k <= 3; k++) sets[k] += i(p, "s" + k);
                return "OK";
            case "ReadStat":
                return String.join("\n", "" + launches, "" + newDevices, "" + likes, lastLiker,
                        "" + sets[1], "" + sets[2], "" + sets[3]);
            case "ReadKols":
                return "" + table(p).size();
            case "WriteRes": {
                int score = i(p, "score");
                List<String[]> table = table(p);
                table.add(new String[] {p.get("nick"), "" + score});
                return "" + (1 + table.stream().filter(r -> Integer.parseInt(r[1]) > score).count());
            }
            case "ReadTop10": {
                List<String[]> s = new ArrayList<>(table(p));
                s.sort(Comparator.comparingInt((String[] r) -> Integer.parseInt(r[1])).reversed());
                StringBuilder b = new StringBuilder();
                for (int k = 0; k < Math.min(10, s.size()); k++) b.append(k + 1).append('\t').append(s.get(k)[0]).append('\t').append(s.get(k)[1]).append('\n');
                return b.toString();
            }
            case "ReadKolAc":
                return "" + users.size();
            case "CreateAc":
                if (p.getOrDefault("nick", "").isEmpty() || p.getOrDefault("pw", "").isEmpty()) return "2";
                if (u != null) return "1";
                users.put(p.get("nick"), new HashMap<>(p));
                return "0";
            case "ReadAc":
                if (!auth) return "1";
                StringBuilder b = new StringBuilder("0");
                for (String k : new String[] {"email", "city", "country1", "country2", "sex", "dater", "r01", "r02", "r03", "r04", "r05", "r06"})
                    b.append('\n').append(u.getOrDefault(k, ""));
                return b.toString();
            case "ReadDiDs":
                return auth ? u.get("r04") : null;
            case "SaveDiDs":
                if (!auth) return null;
                u.put("r04", "" + (i(u, "r04") + i(p, "d")));
                return u.get("r04");
            case "ReadGame": {
                if (!auth) return null;
                double[] g = games.getOrDefault(game, new double[3]);
                return (int) g[0] + "\n" + g[1] + "\n" + (int) g[2];
            }
            case "SaveGame":
                if (!auth) return null;
                games.put(game, new double[] {i(p, "kon"), Double.parseDouble(p.get("rating")), i(p, "best")});
                return "OK";
            case "ReadPlace": {
                double r = Double.parseDouble(p.get("rating"));
                return "" + (1 + games.entrySet().stream().filter(e -> e.getKey().endsWith(":" + p.get("game")) && e.getValue()[1] > r).count());
            }
            case "UsersTop10": {
                StringBuilder t = new StringBuilder();
                games.entrySet().stream().filter(e -> e.getKey().endsWith(":" + p.get("game")))
                        .sorted((e1, e2) -> Double.compare(e2.getValue()[1], e1.getValue()[1])).limit(10).forEach(e -> {
                            Map<String, String> v = users.get(e.getKey().substring(0, e.getKey().lastIndexOf(':')));
                            t.append(String.join("\t", v.get("nick"), v.get("country1"), v.get("sex"), v.get("city"), "" + e.getValue()[1])).append('\n');
                        });
                return t.toString();
            }
            default:
                return null;   // the licence part (Demo, ReadLics, SaveLics) always refuses
        }
    }
}
