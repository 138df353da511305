/*
 * Debug helpers write to the Android log under a shared tag, prefixing each line with the calling
 * class and method taken from the current stack trace. They also give timestamps, read whole files
 * into bytes or UTF-8 text, and write bytes or text lines to files. The static tag and debug flag
 * are shared state: debug gates only d(String) and d(). The other d overloads always log.
 */
package gd;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class dbg {
	
    /**
     * Used by every Log.d call here except the d(String, String) overload, whose parameter hides
     * it.
     */
    public static String tag = "GDSDK_mobad";
    public static boolean debug = true;
    public dbg() {}
    
    static public String getCallerMethodName()
    {
        return getCallerMethodName(1);
    }    
    
    /**
     * The base index skips the stack-capture frames and this method; isAndroid picks 3 or 2. The
     * depth then climbs further. d passes 1, so the logged name is whoever called d. A depth past
     * the stack end throws ArrayIndexOutOfBoundsException.
     */
    static public String getCallerMethodName(int depth)
    {
    	StackTraceElement[] stackEle = Thread.currentThread().getStackTrace();
    	int index = isAndroid() ? 3 : 2;
    	StringBuffer strBuffer = new StringBuffer(stackEle[index+depth].getClassName()).
    		append(".").append(stackEle[index+depth].getMethodName()).append("()");
    	
    	return strBuffer.toString();
    }
    
    static public String getTimestamp()
    {
    	// With this format the result is 14 digits, for example "20240101093000"-style
    	// year-to-second text.
    	return getTimestamp("yyyyMMddHHmmss");
    }
    
    static public String getTimestamp(String format)
    {
    	return getTimestamp(System.currentTimeMillis(), format);
    }
    
    
    static public String getTimestamp(long currMillis, String format)
    {
    	// Uses the default locale and time zone; format accepts the boxed long as epoch
    	// milliseconds.
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	return sdf.format(currMillis);
    }
    
    static public String getTimestampEx()
    {
    	return getTimestamp("HH:mm:ss.SSS");
    }
    
    static public boolean isAndroid()
    {		
		// The runtime is judged only by whether "/sdcard" exists, and that choice moves the stack
		// index above.
		File f = new File("/sdcard");
		if(f.exists()){
			return true;
		}
	      
		return false;
    }
    
    static public void printStack()
    {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace ();
        StringBuffer sb = new StringBuffer("=============================");
        // Starts past the stack-capture frames and printStack itself, so the dump begins at the
        // caller.
        int index = 3;
        for (int i = index; i< stackTraceElements.length; i++)
        {
            String className = stackTraceElements[i].getClassName ();

            sb.append ("\n");
            sb.append ("|--");
            sb.append (className);
            sb.append (".");
            sb.append (stackTraceElements[i].getMethodName ());
            sb.append ("()");                
        }
        Log.d(tag, sb.toString());
    }
    
    static public byte[] readFile(String filename){
		try{
			File file = new File(filename);
			
			int length = (int) file.length();
			boolean exist = file.exists();
			byte[] buffer = null;
			if(exist){
				// A file that reports zero length still gets a 4 KB buffer.
				if(length == 0){
					length = 4*1024;
				}
				buffer = new byte[length];
				
				try (FileInputStream fis = new FileInputStream(file)) {
				// A single read call fills the buffer. Fewer bytes than the buffer size leads to a
				// trimmed copy.
				int readed = fis.read(buffer);
				
				if(readed < length) {
					byte[] tmpBuffer = new byte[readed];
					System.arraycopy(buffer, 0, tmpBuffer, 0, readed);
					buffer = tmpBuffer;
				}
				
				return buffer;
				}
			}
		}catch(Exception e){
		}
		// Reached when the file does not exist or any step throws; errors are swallowed.
		return null;
	}
	
	static public String readFileString(String filename){
		try{
			byte[] buffer = readFile(filename);
			// An empty or missing file gives null, not an empty string.
			if(buffer != null && buffer.length>0){
				return new String(buffer, "UTF-8");
			}
		}catch(Exception e){
			d(e.toString());
		}
		return null;
	}
    
    static public void setText(String str)
    {
        System.out.println("setText: " + str);
    }
    
    static public void sleep(int sec)
    {
    	try{
    		// The value is in seconds; an interruption is swallowed and the method just returns
    		// early.
    		Thread.sleep(sec*1000);
    	}catch(Exception e){
    	}
    }
    
    static public void writeLog(String string)
    {	
    	// Depth 2 names the caller of writeLog rather than writeLog itself, and the debug flag is
    	// not checked.
    	d(string, 2);
    }
    
    static public boolean writeLog(String name, byte[] buff)
    {
    	return writeLog(name, buff, false);
    }
    
    /**
     * With append false the file is truncated first. True is returned only if opening, writing and
     * closing all succeed.
     */
    static public boolean writeLog(String name, byte[] buff, boolean append)
    {    	
    	try {
    		File f = new File(name);
    		
			try (FileOutputStream fileOutputStream = new FileOutputStream(f,append)) {
			 fileOutputStream.write(buff);  
			 fileOutputStream.flush();
			}
			return true;
    	} catch (Exception e) {
    		d("writeLog e:" + e.toString());
    	} 
    	return false;
    }
    
    /**
     * Writes len bytes starting at offset. Failures are only logged, and the caller gets no
     * result.
     */
    static public void writeLog(String name, byte[] buff, int offset, int len, boolean append)
    {    	
    	try {
    		File f = new File(name);    		
			FileOutputStream fileOutputStream = new FileOutputStream(f,append);   
			 fileOutputStream.write(buff, offset, len);  
			 fileOutputStream.flush();
			 fileOutputStream.close();			
    	} catch (Exception e) {
    		d("writeFile e:" + e.toString());
    	} 
    }
    
    static public void writeLog(String name, String buff, boolean append)
    {    	
    	try {
    		File f = new File(name);    		
			FileOutputStream fileOutputStream= new FileOutputStream(f, append);  
			// Encodes with the platform default charset, then adds one "\n" so each call forms one
			// line.
			byte[] buffer = buff.getBytes();
			 fileOutputStream.write(buffer); 
			 
			 byte[] rn = "\n".getBytes();
			 fileOutputStream.write(rn);			 
			 
			 fileOutputStream.close();			
    	} catch (Exception e) {
    		Log.d(tag, "writeLog e:" + e.toString());
    	} 
    }



    static public void d(String string)
    {
        if(debug)
        {
            Log.d(tag, getCallerMethodName(1) + ", " + string);
        }
    }
    
    static public void d()
    {
    	if(debug)
        {
            Log.d(tag, getCallerMethodName(1));
        }    	
    }
    
    static public void d(int depth, String string)
    {
    	Log.d(tag, getCallerMethodName(depth) + ", " + string);
    }
    
    /**
     * Same output as d(int, String); only the argument order differs.
     */
    static public void d(String string, int depth)
    {
    	Log.d(tag, getCallerMethodName(depth) + ", " + string);
    }
    
    static public void d(String tag, String string)
    {
   	 	Log.d(tag, getCallerMethodName(1) + ", " + string);
    }

    public static String logs = "";   
    
}
