package cli;

import org.junit.Rule;
import org.junit.Test;

public class clientTest {
    @Rule
    public clientRun run = new clientRun("A4");

    @Test(timeout = 20000)
    public void streamsRawFile() throws Exception {
        // no newline after the last line: the client ends it, so "_EOF_" has a line of its own
        run.file("raw.txt", "alpha\nbeta");
        run.client("raw.txt", "A4");
        run.expect(0, "raw.txt printed on A4: 2 lines, 11 bytes");
    }

    @Test
    public void invalidSection() throws Exception {
        // the stand-in drops the connection, and a write fails only once its reset is back: a
        // file of many 512-byte chunks is sure to meet it
        run.file("raw.txt", new String(new char[1 << 18]).replace('\0', 'x'));
        run.client("raw.txt", "B5");
        run.expect(1, "Invalid section in lb printer");
    }
}
