package cli;

import org.junit.Rule;
import org.junit.Test;

public class clientTest {
	@Rule
	public clientRun run = new clientRun();

	@Test
	public void sendsFileLineByLine() throws Exception {
		run.file("job.txt", "one\ntwo\nthree\n");
		run.client("job.txt", "print");
		// Lines of four, four and six bytes give 14.
		run.expect(0, "job.txt printed on print: 3 lines, 14 bytes");
	}

	@Test
	public void badArguments() throws Exception {
		run.client("job.txt");
		run.expect(1, "Usage: java -jar LBOX2sampleClient.jar fileName");
		run.client("missing.txt", "print");
		run.expect(1, "FILE missing.txt DOES NOT EXIST");
	}

	@Test
	public void iniFile() throws Exception {
		run.file("job.txt", "one\n");
		// a blank line and a key with no value are skipped, the rest still holds
		run.file("LBOX2c.ini", "\ndebug=\nhost=localhost\nport=" + run.port + "\n");
		run.client("job.txt", "print");
		run.expect(0, "No Such Element\nNo Such Element\njob.txt printed on print: 1 lines, 4 bytes");
		new java.io.File(run.getRoot(), "LBOX2c.ini").delete();
		run.client("job.txt", "print");
		run.expect(1, "Don't know where the ini file is");
	}

	@Test
	public void noServer() throws Exception {
		run.file("job.txt", "one\n");
		// Once stopped, nothing listens on the port in LBOX2c.ini.
		run.stop();
		run.client("job.txt", "print");
		run.expect(1, "Couldn't get I/O for the connection to: server.");
	}
}
