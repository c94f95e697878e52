/*
 * Shows a full-screen list built from the "iiString" intent extra, where each entry is the text
 * before a "|" separator. onCreate splits that string into a fixed 99-slot array, trims it with
 * resizeArray to the filled count and binds it to the list. Tapping a row takes the text before "
 * MP:" as an identifier, stores it in the shared Core.gUID and closes the activity, so a caller
 * that reads Core.gUID after this screen returns gets the chosen value.
 */
package com.galvozo.jusw6;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class AnyList extends ListActivity 
	{
	    @Override
		public void onCreate(Bundle savedInstanceState) 
	    {
	        super.onCreate(savedInstanceState);
			// Window features must be requested before setContentView below, or the platform
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.anylist);
	        Intent intent = getIntent();
	        String textContent = "";
	        // A missing intent or missing extras leave textContent empty, which skips the list
	        // building below and leaves the list without an adapter.
	        try
	        {
	        	if (intent != null)
	        	{
	        		if (intent.getExtras() != null)
	        		{
	        			textContent = intent.getExtras().getString("iiString");
	        		}
	        	}
	        }
	        catch (NullPointerException e)
	        {
	        	textContent = "";
	        }
	        
	        String entry;
	        int slot = 0;
	        String[] entries = new String[99];
	        int entryCount = 0; //next free index in entries
	        int start = 0; //start of the next "|"-separated entry
	        
	        if (textContent != null && textContent.length()>0)
	        {
				// Only text closed by a "|" becomes an entry, and at most 99 are taken: "A|B|C"
				// yields "A" and "B", the trailing "C" is dropped, and "||" yields an empty entry.
				// Once no further "|" is found, the remaining iterations only blank slots;
				// entryCount never passes slot, so blanking never erases a stored entry.
				for (slot = 0; slot<99; slot++) 
				{
					entries[slot]="";
					if (start>-1)
					{
						int end = textContent.indexOf("|",start);
						if (end > -1)
						{
							entry = textContent.substring(start,end);
							entries[entryCount] = entry;
							entryCount++;
							start = end + 1;
						}
					}
				}
				ArrayAdapter<String> adapter;
				// Passing the trimmed array keeps unused slots out of the list, so two entries
				// give a 2-row list, not 99 rows.
				adapter = new ArrayAdapter<String>(this,R.layout.simple_list_item_1 , 
						(String[]) resizeArray(entries,entryCount));
				setListAdapter(adapter);
	        }
	        
			ListView lv = getListView();
			lv.setOnItemClickListener(new OnItemClickListener() 
			{
				public void onItemClick(@SuppressWarnings("rawtypes") AdapterView parent, View view,int position, long id) 
				{
					// Relies on each row view being a TextView, as the one-line row layout
					// provides.
					String itemText = ((TextView)view).getText().toString();
					int mpIndex = itemText.indexOf("MP:",0);
					if (mpIndex >-1)
					{
						// Steps back one character to drop the space before "MP:": in "Unit7 MP:3"
						// the marker sits at 6, so the stored text is "Unit7". If the marker is at
						// index 0, Core.gUID is left unchanged, but the screen still closes.
						mpIndex = mpIndex-1;
						if (mpIndex >-1)
						{
							itemText = itemText.substring(0,mpIndex).trim();
							Core.gUID = itemText;
						}
					}
					AnyList.this.finish();
				}
			});
	    }
	    /**
	     * Builds a new array with the same element type and newSize slots, then copies the first
	     * min(old, new) elements; with 99 slots and newSize 2 it returns a 2-element String array.
	     */
	    @SuppressWarnings("rawtypes")
		private static Object resizeArray (Object oldArray, int newSize) 
	    {
	    	int oldSize = java.lang.reflect.Array.getLength(oldArray);
	    	Class elementType = oldArray.getClass().getComponentType();
	    	if (elementType == null)
	    	{
	    		return oldArray;
	    	}
	    	Object newArray = java.lang.reflect.Array.newInstance(elementType,newSize);
	    	int preserveLength = Math.min(oldSize,newSize);
	    	if (preserveLength > 0)
	    	{
	    		System.arraycopy(oldArray,0,newArray,0,preserveLength); 
	    	}
	    	return newArray; 
	    }
	}
