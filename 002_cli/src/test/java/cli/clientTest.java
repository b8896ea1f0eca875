package cli;

import org.junit.Rule;
import org.junit.Test;

public class clientTest {
    @Rule
    public clientRun run = new clientRun("A4");

    @Test
    public void streamsRawFile() throws Exception {
        // no newline after the last line: "_EOF_" ends it
        run.file("raw.txt", "alpha\nbeta");
        run.client("raw.txt", "A4");
        run.expect(0, "raw.txt printed on A4: 2 lines, 10 bytes");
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
