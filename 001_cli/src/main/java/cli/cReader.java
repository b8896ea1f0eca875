/*
 * Reads key=value settings from an ini file when constructed and stores the recognized debug, port
 * and host values in static fields, which keep their defaults unless the file overrides them.
 */
package cli;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**  ********************
 *
 *  Main Client Reader
 *
 **/

public class cReader  {
  /**
   * Relative path, resolved against the process's working directory.
   */
  private String iniName = "./LBOX2c.ini";

  public static boolean debug = false ;
  public static int  port      = 5000  ;
  public static String host   = "localhost" ;


  public cReader() {
    String   fileLine;

  	try {
  		String tParam,tValue;
  		StringTokenizer t;
  		BufferedReader fileReader = new BufferedReader(new FileReader(this.iniName));
  		while ((fileLine = fileReader.readLine()) != null) {
  			try {
  				t=new StringTokenizer(fileLine,"=");
  				// The line is split on "=" only, so "a=b=c" yields the value "b"; a blank line or
  				// a key with no value makes nextToken throw, and that line is reported and
  				// skipped.
  				tParam = t.nextToken();
  				tValue = t.nextToken();
  				if (tParam.equals("debug")) {
  					if (tValue.equals("true")) {
              debug = true ;
            }
  				}
  				if (tParam.equals("port")) {
            port = Integer.parseInt(tValue) ;
  				}
  				if (tParam.equals("host")) {
            host = tValue ;
          }

  			}catch (NoSuchElementException e) {
  					System.err.println("No Such Element");

  			}
  		}
      fileReader.close();
  	}catch (FileNotFoundException e) {
  		System.err.println("Don't know where the ini file is");
  		System.exit(1);
  	}catch (IOException e) {
  		System.err.println("Problem Reading ini file.");
  		System.exit(1);
  	}
  }


}
