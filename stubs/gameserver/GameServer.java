/*
 * Stand-in for the game's server, which is not part of this code: only what UpdateHOF and
 * UpdateSYS ask of it. Hall of Fame entries are kept in memory while it runs; the version, message,
 * news and alert files are served from the folder given at start.
 *
 *   java stubs/gameserver/GameServer.java PORT FOLDER
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
	/** Download lines of the stored entries; an entry's DBID is its index + 1. */
	private final List<String> entries = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("game server stand-in on http://127.0.0.1:" + args[0] + ", files from " + args[1]);
	}

	/** Port 0 takes a free one: getAddress().getPort() of the returned server tells which. */
	public static HttpServer start(int port, Path folder) throws IOException {
		GameServer game = new GameServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/HOF/hof_update.php", ex -> reply(ex, 200, game.update(query(ex))));
		server.createContext("/HOF/hof_download.php", ex -> reply(ex, 200, game.download(query(ex))));
		server.createContext("/versions/", ex -> {
			Path file = folder.resolve(Path.of(ex.getRequestURI().getPath()).getFileName());
			if (Files.isRegularFile(file)) {
				reply(ex, 200, Files.readString(file));
			} else {
				reply(ex, 404, "not found");
			}
		});
		server.start();
		return server;
	}

	/** Stores the entry when TR checks out as TC + 13254 + VP + ES. */
	private synchronized String update(Map<String, String> q) {
		try {
			long check = Long.parseLong(q.get("TC")) + 13254 + Long.parseLong(q.get("VP")) + Long.parseLong(q.get("ES"));
			if (check != Long.parseLong(q.get("TR"))) {
				return "rejected";
			}
		} catch (NumberFormatException e) {
			return "rejected";
		}
		entries.add(Instant.now() + "|" + q.get("TC") + "|" + q.get("VP") + "|" + q.get("ES") + "|" + q.get("SR") + "|"
				+ q.get("VPL") + "|" + q.get("PVM") + "|" + q.get("UN") + "|" + q.get("VA") + "|" + q.get("FP") + "|"
				+ q.get("PT") + "|" + (entries.size() + 1) + "|");
		return "ok";
	}

	/** Entries whose DBID is above lupvm, at most DLMX of them, one a line. */
	private synchronized String download(Map<String, String> q) {
		int from = Integer.parseInt(q.getOrDefault("lupvm", "0"));
		int max = Integer.parseInt(q.getOrDefault("DLMX", "200"));
		StringBuilder lines = new StringBuilder();
		for (int i = Math.max(from, 0); i < entries.size() && max-- > 0; i++) {
			lines.append(entries.get(i)).append('\n');
		}
		return lines.toString();
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
