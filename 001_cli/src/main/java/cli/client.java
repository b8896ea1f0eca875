/*
 * Sends a local text file and an action name to a server and prints what it returns. After
 * checking its arguments it loads host and port through cReader, connects, and answers the
 * server's "Hi" with a _RUN_ command, printing other lines until ROGER_CMD or Bye. The file's
 * lines then go out between _RAWFILE_ and _EOF_ markers, and server output is printed until Bye or
 * end of stream.
 */
package cli;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class client {
	public static void main(String[] args) throws IOException {

		Socket kkSocket = null;
		PrintWriter out = null;
		BufferedReader in = null;
		OutputStream os = null;
		InputStream is = null;
		// Both a file name and an action are required; fewer than two arguments exits with status
		// 1.
		if (args.length <= 1) {
			System.err.println("Usage: java -jar LBOX2sampleClient.jar fileName");
			System.exit(1);
		}

		String rawFile= args[0];
		String action=args[1];


		/* Checks for oFile exist */
		File oFile = new File(rawFile);
		if (oFile.exists() == false) {
			System.err.println("FILE " + rawFile + " DOES NOT EXIST");
			System.exit(1);
		}
		/* Connect to Server */
		cReader cr=new cReader();
		String fromServer;
		try {
			kkSocket = new Socket(cr.host, cr.port);

			// To Server
			os = kkSocket.getOutputStream();
			is = kkSocket.getInputStream();
			// Autoflush makes each println reach the server immediately.
			out = new PrintWriter(os, true);
			// From Server
			in = new BufferedReader(new InputStreamReader(is));
		} catch (UnknownHostException e) {
			System.err.println("Don't know about host");
			System.exit(1);
		} catch (IOException e) {
			System.err.println("Couldn't get I/O for the connection to: server.");
			System.exit(1);
		}
		/* handshake  */
		while ((fromServer = in.readLine()) != null) {
			if (fromServer.equals("Bye"))
				break;
			else {
				if (fromServer.equals("Hi")) {
					// The fields are joined with the \002 control character, e.g.
					// _RUN_\002data.txt\002sort.
					out.println("_RUN_" + '\002'+rawFile+'\002'+action);
				}else if (fromServer.equals("ROGER_CMD")) {
					// Bye also ends this loop, and the file is sent in either case.
					break;
				}
				else
					System.out.println(fromServer);
			}				
		}
		/* Now I will start transfering the data   */
		out.println("_RAWFILE_");
		try {

			BufferedReader br = new BufferedReader(new FileReader(rawFile));
			String s;

			while ((s = br.readLine()) != null) {
				out.println(s);
			}
			br.close();
		} catch (Exception e) {
					e.printStackTrace();
					System.exit(1);
		}

		// transfer done
		out.println("_EOF_");
		
		/* Now I'll accept results */
		while ((fromServer = in.readLine()) != null) {
			if (fromServer.equals("Bye"))
				break;
			else
				System.out.println(fromServer);
		}

		// close and close
		os.close();
		is.close();
		out.close();
		in.close();
		kkSocket.close();

	}

}
