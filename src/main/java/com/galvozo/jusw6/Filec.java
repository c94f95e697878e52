/*
 * Provides small helpers over the app's private file storage: an existence test that opens and
 * closes the file, a rename that replaces any existing target, and a delete that runs only after
 * that existence test passes.
 */
package com.galvozo.jusw6;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;

class Filec 
{
	public Filec() 
	{
		
	}
	public boolean ifFileExists (Context con,String fName) 
	{
		boolean returnValue = false;
		// Null names and names of five characters or fewer are reported as missing without
		// touching storage.
		if (fName != null && fName.length() > 5)
		{
		    FileInputStream fIS = null;
		    try 
		    {
		      fIS = con.openFileInput(fName);
		      if (fIS != null) 
		      {
		        fIS.close();
		      }
		      returnValue = true;
		    }
		    catch (java.io.IOException e) 
		    {
		    }
		}
		return returnValue;
	}
	public void renameFile(Context con,String oldFilename,String newFilename)
	{
		File fileFrom = con.getFileStreamPath(oldFilename);
		File fileTo = new File(fileFrom.getParent(),newFilename);
	    // Deleting first lets the rename replace an older file of the same name.
	    if (fileTo.exists())
	    {
	        con.deleteFile(newFilename);
	    }
	    fileFrom.renameTo(fileTo);
	}
	public void removeFileMy(Context con,String fileName)
	{ 
		boolean fId = ifFileExists(con,fileName);
		if (fId == true)
		{
			con.deleteFile(fileName);
		}
	}
}
