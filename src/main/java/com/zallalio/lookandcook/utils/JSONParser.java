/*
 * Fetches a URL with HttpURLConnection, reads the whole UTF-8 body line by line into one string
 * and parses it as a single JSON object, using the app's shared socket timeout for both connecting
 * and reading.
 */
package com.zallalio.lookandcook.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JSONParser {

	// Sends a GET request and returns the body as a JSONObject; null when the request or the
	// parse fails.
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// MyService.MY_SOCKET_TIMEOUT_MS is read on every call, so a value a test lowers
			// applies to the very next request.
			connection.setConnectTimeout(MyService.MY_SOCKET_TIMEOUT_MS);
			connection.setReadTimeout(MyService.MY_SOCKET_TIMEOUT_MS);
			StringBuilder text = new StringBuilder();
			BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				text.append(line);
				text.append('\n');
			}
			br.close();
			connection.disconnect();
			return new JSONObject(text.toString());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
