package cli;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.rules.TemporaryFolder;

/**
 * Runs the client as its users do, from a folder of their own, against the print server's
 * stand-in (stubs/server.java), started for each test. 002_cli's tests use it too.
 */
public class clientRun extends TemporaryFolder {
	private static final String java = System.getProperty("java.home") + "/bin/java";

	private String[] sections;
	private Process server;
	int port;
	String out;
	int exit;

	clientRun(String... sections) {
		this.sections = sections;
	}

	/* Starts the stand-in on a free port and points LBOX2c.ini at it */
	@Override
	protected void before() throws Throwable {
		super.before();
		List<String> cmd = new ArrayList<String>(Arrays.asList(java, "../stubs/server.java", "0"));
		cmd.addAll(Arrays.asList(sections));
		server = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String listening = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		port = Integer.parseInt(listening.substring(listening.lastIndexOf(' ') + 1));
		file("LBOX2c.ini", "host=localhost\nport=" + port + "\n");
	}

	@Override
	protected void after() {
		stop();
		super.after();
	}

	void file(String name, String text) throws IOException {
		Files.write(new File(getRoot(), name).toPath(), text.getBytes());
	}

	/* java -cp target/classes cli.client args, in the user's folder */
	void client(String... args) throws Exception {
		List<String> cmd = new ArrayList<String>(Arrays.asList(java, "-cp", new File("target/classes").getAbsolutePath(), "cli.client"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(getRoot()).redirectErrorStream(true).start();
		out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().collect(Collectors.joining("\n"));
		exit = p.waitFor();
	}

	void expect(int exit, String out) {
		assertEquals(out, this.out);
		assertEquals(exit, this.exit);
	}

	void stop() {
		server.destroy();
		try {
			server.waitFor();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
