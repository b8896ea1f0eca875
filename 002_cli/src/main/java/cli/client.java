/*
 * Runs a file on a remote server from the command line, taking the file path and a section name as
 * arguments. It connects to the host and port held in static fields of cReader, sends a run
 * command once the server greets it, streams the file's raw bytes, and then prints the server's
 * replies. The order of steps follows a line-based protocol: handshake, then "_RAWFILE_", then the
 * bytes, then "_EOF_".
 */
package cli;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class client {
    
    public static void main(String[] args) throws IOException {
        Socket kkSocket = null;
        PrintWriter out = null;
        BufferedReader in = null;
        OutputStream os = null;
        InputStream is = null;
        
        // Both arguments are required; any beyond the second are ignored.
        if (args.length <= 1) {
            System.err.println("Usage: java -jar LBOX2c.jar fileName section");
            System.exit(1);
        }
        String rawFile = args[0];
        String action = args[1];
        File oFile = new File(rawFile);
        if(!oFile.exists()){
            System.err.println("FILE "+rawFile+" DOES NOT EXIST");
            System.exit(1);
        }
        
        // The instance is discarded; the call comes before cReader.host and cReader.port are read.
        new cReader();
        
        try {
            kkSocket = new Socket(cReader.host, cReader.port);
            os = kkSocket.getOutputStream();
            is = kkSocket.getInputStream();
            // Autoflush sends each println at once, so "_RAWFILE_" reaches the socket before the
            // raw bytes written to os below.
            out = new PrintWriter(os, true);
            in = new BufferedReader(new InputStreamReader(is));         
        } catch (UnknownHostException e) {
            System.err.println("Don't know about host");
            System.exit(1);
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: server.");
            System.exit(1);
        }
        
        // handshake: answer "Hi" with the run command, stop once the server acknowledges it
        String fromServer;
        // Lines other than the control words are echoed; a closed connection (null) also ends the
        // loop.
        while ((fromServer = in.readLine()) != null) {
            if (fromServer.equals("Bye")) break;
            else if(fromServer.equals("Hi")){
                // The \002 control character separates the command's three fields.
                out.println("_RUN_\002"+rawFile+"\002"+action);
                continue;
            }else if(fromServer.equals("ROGER_CMD")){break;}
            System.out.println(fromServer);
        }
        
        // stream the raw file to the server in 512-byte chunks
        out.println("_RAWFILE_");
        try {
            FileInputStream fis = new FileInputStream(rawFile);
            byte buf[] = new byte[512];
            // Starting at '\n' means an empty file gets no extra blank line.
            byte last = '\n';
            int len;
            while ((len = fis.read(buf)) > 0) {
                os.write(buf,0,len);
                last = buf[len-1];
            }
            fis.close();
            // end a last line that has no line break, so "_EOF_" stands on a line of its own
            if (last != '\n') out.println();
            os.flush();
        } catch (SocketException e){
                System.err.println("Invalid section in lb printer");
                System.exit(1);
        }catch (Exception e) {
            e.printStackTrace();
            System.err.println(e.getMessage());
            System.exit(1);
        }
        
        out.println("_EOF_");
        // Replies after "_EOF_" are printed until "Bye" or the server closes the connection.
        while ((fromServer = in.readLine()) != null) {
            if (fromServer.equals("Bye")) break;
            System.out.println(fromServer);
        }
        out.flush();
        os.close();
        is.close();
        out.close();
        in.close();      
        kkSocket.close();               
    }   
}
