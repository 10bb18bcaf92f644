/*
 * Converts between objects, JSON strings, org.json JSONObjects and string maps using Gson. The
 * Class overload of toObject lets parse errors propagate. The Type overload and both getJSONObject
 * methods catch their exceptions and return null instead.
 */
package com.fenriria.NMC.internetChannel.epayments.utl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

	public static String TAG = GsonUtils.class.getSimpleName();
	
	public static <T> T toObject(String data,Class<T> t){
		Gson gson = new Gson();
		return gson.fromJson(data, t); 
	}
	
	public static String toString(Object src){
		// A null source yields null rather than the text "null"; any other output is
		// pretty-printed.
		if(src==null) return null;
		GsonBuilder builder = new GsonBuilder();  
		builder.setPrettyPrinting();  
		Gson gson = builder.create();
		return gson.toJson(src);
	}
	
	public static <T> T toObject(String data,Type type){
		T t = null;
		try{
			Gson gson = new Gson();
			t = gson.fromJson(data, type);
		}catch(Exception e){}
		return t;
	}
	
	public static JSONObject getJSONObject(Object src){
		String data = toString(src);
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {}
		return object;
	}
	
	public static JSONObject getJSONObject(String data){
		JSONObject object = null;
		try {
			object = new JSONObject(data);
		} catch (JSONException e) {}
		return object;
	}
	
	public static HashMap<String, String> getHashMap(Object src){
		String data = toString(src);
		// Round-trips the object through JSON. If the JSON does not fit a string-to-string map,
		// the caught exception leaves null.
		return toObject(data, new TypeToken<HashMap<String, String>>(){}.getType());
	}
}
