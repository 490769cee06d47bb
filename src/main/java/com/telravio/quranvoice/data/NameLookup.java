/*
 * Turns a sura number or a reciter key into a display name using paired string-array resources.
 * Each call reads the key and value arrays again, builds a fresh HashMap that pairs them by index,
 * and looks up the argument. An unknown key gives null.
 */
package com.telravio.quranvoice.data;

import android.content.Context;
import android.content.res.Resources;

import com.telravio.quranvoice.R;

import java.util.HashMap;
import java.util.Map;

public class NameLookup{

	private Context context;
	
	public NameLookup(Context context){
		this.context = context;
	}

	public String getSuraName(String num){

		Resources res = context.getResources();

		String[] keys = res.getStringArray(R.array.Sura_Keys);
		String[] values = res.getStringArray(R.array.Sura_Values);				
		Map<String,String> mapName = new HashMap<String,String>();

		// Keys and values are paired by position, so each values array must list its entries in
		// the same order as its keys array. If a key appears twice, the later value wins.
		for(int i=0;i<keys.length;i++){
			mapName.put(keys[i], values[i]);
		}

		String name = mapName.get(num);
		return name;
	}

	public String getImamName(String name){
		Resources res = context.getResources();

		String[] keys = res.getStringArray(R.array.Imam_Keys);
		String[] values = res.getStringArray(R.array.Imam_Values);				
		Map<String,String> mapImam = new HashMap<String,String>();

		for(int i=0;i<keys.length;i++){
			mapImam.put(keys[i], values[i]);
		}

		String imam = mapImam.get(name);
		return imam;
	}

}
