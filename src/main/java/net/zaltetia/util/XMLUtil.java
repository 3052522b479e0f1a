/*
 * Manages one file at filePath + "/" + fileName: Write replaces its text, createXMLFile empties it
 * by deleting and recreating it, and getXML returns it, creating it only when absent. Path and
 * name must be set first; the context-only constructor leaves both null.
 */
package net.zaltetia.util;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class XMLUtil{
	private Context mContext;
	private String filePath;
	private String fileName;
	
	public XMLUtil(Context context){
		this.mContext = context;
	}
	
	public XMLUtil(String filePath,String fileName,Context context){
		this.mContext = context;
		this.setFileName(fileName);
		this.setFilePath(filePath);
	}
	
	public boolean Write(String content){
		boolean flag = false;
		// Open and write failures yield false instead of propagating.
		try (OutputStream output = new FileOutputStream(this.filePath + "/" + this.fileName)) {
	        OutputStreamWriter writer = new OutputStreamWriter(output);  
	        // The argument is written as the file's text content, replacing any earlier content
	        // because the stream does not append.
	        writer.write(content);
	        // Closing the writer flushes its buffered text; the try block closes only the
	        // underlying stream, so text could otherwise stay unwritten.
	        writer.close();
	        flag=true;
	    } catch (FileNotFoundException e) {
	    	flag = false;
	    } catch (IOException e) {
	    	flag = false;
	    }
		return flag;
	}
	
	public boolean createXMLFile(){
		boolean flag = true;
		File file = new File(this.filePath+"/"+this.fileName);
		try {
			// Deleting first means an existing file is replaced by an empty one rather than kept.
			if (file.exists())
				file.delete();
			file.createNewFile();
			flag = true;
		} catch(IOException ioException){
			System.out.print("exception in createNewFile() method:" + ioException.toString());
			flag = false;
		}
		return flag;
	}
	
	public File getXML(){
		File file = new File(this.filePath+"/"+this.fileName);
		if(!file.exists()){
			// Null is returned when the missing file could not be created.
			if(!this.createXMLFile()){
				return null;
			}
		}
		return file;
	}
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	
	public void setFilePath(String filePath){
		this.filePath = filePath;
	}
}
