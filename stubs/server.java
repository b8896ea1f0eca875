/**  ********************
 *
 *  Stand-in for the lb printer, the print server that both clients talk to; it is not the real
 *  server. Start: java stubs/server.java [PORT [SECTION...]]
 *  PORT is 5000 by default, 0 takes a free one. With SECTIONs, it refuses any other by closing the
 *  connection. Each job it receives goes to its standard output, the stand-in's paper.
 *
 **/

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

public class server {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        List<String> sections = Arrays.asList(args).subList(Math.min(1, args.length), args.length);
        ServerSocket ss = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("lb printer stand-in listening on port " + ss.getLocalPort());
        while (true) {
            // ISO-8859-1 keeps one char a byte, so raw files come through unchanged
            try (Socket s = ss.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), ISO_8859_1));
                PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), ISO_8859_1), true);
                out.println("Hi");
                // _RUN_ \002 file name \002 action or section
                String[] run = in.readLine().split("\002");
                if (!sections.isEmpty() && !sections.contains(run[2])) continue;
                out.println("ROGER_CMD");
                in.readLine(); // _RAWFILE_
                // the job runs up to a line "_EOF_"
                StringBuilder job = new StringBuilder("\n");
                int c;
                while ((c = in.read()) != -1 && !(c == '\n' && job.indexOf("\n_EOF_", job.length() - 6) >= 0)) {
                    job.append((char) c);
                }
                if (c == -1) throw new java.io.EOFException("no _EOF_");
                job.delete(0, 1);
                job.setLength(job.length() - 5);
                int lines = 0;
                for (int i = 0; i < job.length(); i++) {
                    if (job.charAt(i) == '\n' || i == job.length() - 1) lines++;
                }
                String answer = run[1] + " printed on " + run[2] + ": " + lines + " lines, " + job.length() + " bytes";
                System.out.println("--- " + answer);
                System.out.write(job.toString().getBytes(ISO_8859_1));
                System.out.println();
                out.println(answer);
                out.println("Bye");
            } catch (Exception e) {
                System.err.println("job failed: " + e);
            }
        }
    }
}
