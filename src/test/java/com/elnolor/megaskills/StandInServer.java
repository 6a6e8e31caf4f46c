package com.elnolor.megaskills;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Runs the stand-in server (stubs/) in a server folder that holds the built plugin jar in plugins/,
 * types the given lines and returns what it printed, with colour codes left out.
 */
public class StandInServer {

	/**
	 * A new server folder; config, when given, is written as plugins/MegaSkills/config.yml first.
	 */
	public static File folder(String config) throws Exception {
		File folder = Files.createTempDirectory("server").toFile();
		File data = new File(folder, "plugins/MegaSkills");
		data.mkdirs();
		Files.copy(new File(System.getProperty("plugin.jar")).toPath(), new File(folder, "plugins/MegaSkills.jar").toPath());
		if (config != null) {
			Files.write(new File(data, "config.yml").toPath(), config.getBytes(UTF_8));
		}
		return folder;
	}

	public static String run(File folder, String... lines) throws Exception {
		File output = new File(folder, "output.txt");
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", System.getProperty("server.jar"))
				.directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).redirectOutput(output).start();
		try (Writer input = new OutputStreamWriter(process.getOutputStream(), UTF_8)) {
			for (String line : lines) {
				input.write(line + "\n");
			}
			input.write("stop\n");
		}
		// A server that hangs is stopped, so that the test fails instead of waiting for ever.
		boolean stopped = process.waitFor(60, TimeUnit.SECONDS);
		if (!stopped) {
			process.destroyForcibly().waitFor();
		}
		assertTrue("the server did not stop", stopped);
		return new String(Files.readAllBytes(output.toPath()), UTF_8).replaceAll("\u00a7.", "");
	}

	public static String run(String config, String... lines) throws Exception {
		return run(folder(config), lines);
	}

	/**
	 * The saved data file of the named player.
	 */
	public static String data(File folder, String name) throws Exception {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
		return new String(Files.readAllBytes(new File(folder, "plugins/MegaSkills/players/" + uuid + ".yml").toPath()), UTF_8);
	}

	public static void assertShows(String output, String... expected) {
		for (String text : expected) {
			assertTrue("expected \"" + text + "\" in:\n" + output, output.contains(text));
		}
	}
}
