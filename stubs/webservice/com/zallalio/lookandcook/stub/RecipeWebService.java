/*
 * Stand-in for the app's web service (web_service.php), which can't be had here: a small working
 * replacement on the JDK's HTTP server, for the tests and the README's start command. Recipes and
 * users come from recipes.json beside this file; comments, ratings, favourites and step notes live
 * in memory. It answers only the requests the app sends. See README.md, "Stand-ins".
 */
package com.zallalio.lookandcook.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipeWebService implements HttpHandler {

	private static RecipeWebService running;

	private final HttpServer server;
	private final String host;
	private JSONObject data;
	private Set<String> favourites;
	private Map<String, String> notes;
	private int lastCommentId;

	private RecipeWebService() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		host = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", this);
		server.start();
		reset();
	}

	/** Starts the service once, and points the app's "service.host" setting at it. */
	public static synchronized RecipeWebService start() throws IOException {
		if (running == null) {
			running = new RecipeWebService();
			System.setProperty("service.host", running.host);
		}
		return running;
	}

	/** Forgets what users have posted: the recipes and users are read again from recipes.json. */
	public synchronized void reset() throws IOException {
		try (InputStream in = RecipeWebService.class.getResourceAsStream("/recipes.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		favourites = new HashSet<String>();
		notes = new HashMap<String, String>();
		lastCommentId = 100;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		JSONObject answer = null;
		try {
			if (exchange.getRequestURI().getPath().equals("/web_service.php")) {
				answer = answer(query);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = (answer == null ? "{\"status\":\"error\",\"msg\":\"Not found\"}" : answer.toString())
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private JSONObject answer(Map<String, String> q) throws JSONException {
		String term = String.valueOf(q.get("term_id"));
		if (term.equals("login")) {
			for (JSONObject user : list(data.getJSONArray("users"))) {
				if (user.getString("email").equalsIgnoreCase(q.get("email"))
						&& user.getString("password").equals(q.get("password"))) {
					return new JSONObject().put("status", "ok").put("user_id", user.getString("user_id"))
							.put("name", user.getString("name")).put("cookie", user.getString("cookie"))
							.put("profile_pic", user.getString("profile_pic"));
				}
			}
			return error("Invalid email or password");
		}
		if (term.equals("ingredients")) {
			JSONObject recipe = recipe("content", q.get("recipe"));
			return recipe == null ? null : new JSONObject().put("post", detail(recipe, q.get("uid")));
		}
		if (term.equals("served")) {
			JSONObject recipe = recipe("post_id", q.get("id"));
			JSONArray posts = new JSONArray();
			if (recipe != null) {
				posts.put(summary(recipe, q.get("uid")));
			}
			return new JSONObject().put("posts", posts);
		}
		String uid = q.containsKey("userid") ? q.get("userid") : q.get("uid");
		JSONObject user = user(uid);
		JSONObject recipe = recipe("post_id", q.get("postid"));
		if (recipe == null) {
			return error("No such recipe");
		}
		JSONObject ratings = recipe.getJSONObject("ratings");
		if (term.equals("comment")) {
			JSONArray posts = new JSONArray();
			for (JSONObject comment : list(recipe.getJSONArray("comments"))) {
				JSONObject author = user(comment.getString("user_id"));
				posts.put(new JSONObject().put("comment_author", author.getString("name"))
						.put("comment_content", comment.getString("comment_content"))
						.put("comment_date", comment.getString("comment_date"))
						.put("profile_pic", author.getString("profile_pic")));
			}
			return new JSONObject().put("posts", posts).put("total_count", String.valueOf(posts.length()))
					.put("avg_rating", String.valueOf(average(ratings)))
					.put("user_rating", ratings.has(String.valueOf(uid)) ? ratings.get(uid) : JSONObject.NULL);
		}
		if (user == null) {
			return error("Please login");
		}
		String key = uid + ":" + recipe.getString("post_id");
		if (term.equals("comment_rate")) {
			int rate = (int) Float.parseFloat(q.containsKey("rate") && !q.get("rate").equals("") ? q.get("rate") : "0");
			String text = q.containsKey("comment") ? q.get("comment").trim() : "";
			if (!user.getString("cookie").equals(q.get("cookie")) || (rate <= 0 && text.equals(""))) {
				return error("Not posted").put("comment_id", "0").put("Avg_rate", String.valueOf(average(ratings)));
			}
			if (rate > 0) {
				ratings.put(uid, Math.min(rate, 5));
			}
			String commentId = "0";
			if (!text.equals("")) {
				commentId = String.valueOf(++lastCommentId);
				recipe.getJSONArray("comments").put(new JSONObject().put("user_id", uid).put("comment_content", text)
						.put("comment_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
			}
			return new JSONObject().put("status", "ok").put("comment_id", commentId)
					.put("msg", "You Rated " + ratings.optInt(uid)).put("Avg_rate", String.valueOf(average(ratings)));
		}
		if (term.equals("usernote")) {
			if (step(recipe, q.get("sid")) == null) {
				return error("No such step");
			}
			notes.put(key + ":" + q.get("sid"), q.containsKey("note") ? q.get("note") : "");
			return new JSONObject().put("status", "ok");
		}
		if (term.equals("add_favourite")) {
			String isAlreadyAdded = favourites.add(key) ? "0" : "1";
			return new JSONObject().put("status", "ok").put("isAlreadyAdded", isAlreadyAdded);
		}
		if (term.equals("del_favourite")) {
			favourites.remove(key);
			return new JSONObject().put("status", "ok");
		}
		return null;
	}

	// The recipe as the list screens and the "served" request give it.
	private JSONObject summary(JSONObject recipe, String uid) throws JSONException {
		JSONObject post = new JSONObject();
		for (String field : new String[] { "post_id", "title", "url", "thumbnail_url", "prep", "cook", "content",
				"photo_credit", "time", "author", "category_url", "descriptions", "video" }) {
			post.put(field, recipe.getString(field));
		}
		JSONObject ratings = recipe.getJSONObject("ratings");
		return post.put("ratings", (int) average(ratings))
				.put("favourite_recipe", favourites.contains(uid + ":" + recipe.getString("post_id")) ? "1" : "0")
				.put("user_rate", ratings.has(String.valueOf(uid)) ? 1 : 0);
	}

	// The recipe's detail: equipment, serve-with, sections with their steps, and this user's notes.
	private JSONObject detail(JSONObject recipe, String uid) throws JSONException {
		JSONArray served = new JSONArray();
		for (int i = 0; i < recipe.getJSONArray("served_with").length(); i++) {
			JSONObject other = recipe("post_id", recipe.getJSONArray("served_with").getString(i));
			served.put(new JSONObject().put("served_withh1", new JSONObject().put("ID", other.getString("post_id"))
					.put("post_title", other.getString("title")).put("serve_url", other.getString("thumbnail_url"))
					.toString()));
		}
		JSONArray sections = new JSONArray();
		for (JSONObject section : list(recipe.getJSONArray("recipe_sections"))) {
			JSONArray steps = new JSONArray();
			for (JSONObject step : list(section.getJSONArray("section_steps"))) {
				JSONArray ingredients = new JSONArray();
				for (JSONObject ingredient : list(step.getJSONArray("step_ingredients"))) {
					ingredients.put(new JSONObject().put("ingredient", ingredient));
				}
				String note = notes.get(uid + ":" + recipe.getString("post_id") + ":" + step.getInt("id"));
				steps.put(new JSONObject().put("step_description", step.getString("step_description"))
						.put("step_for", step.getString("step_for")).put("step_ingredients", ingredients)
						.put("step_image", new JSONObject().put("id", step.getInt("id"))
								.put("watermark", step.getString("watermark")).put("user_note", note == null ? "" : note)));
			}
			sections.put(new JSONObject().put("section_name", section.getString("section_name"))
					.put("section_steps", steps));
		}
		JSONArray equipments = recipe.getJSONArray("equipments");
		return new JSONObject().put("curr_url", recipe.getString("curr_url"))
				.put("is_Equipment", equipments.length() == 0 ? "0" : "1")
				.put("acf", new JSONObject().put("equipments", equipments).put("served_withh", served)
						.put("recipe_sections", sections).put("serving_size", recipe.getString("serving_size")));
	}

	private JSONObject recipe(String field, String value) throws JSONException {
		for (JSONObject recipe : list(data.getJSONArray("recipes"))) {
			if (recipe.getString(field).equals(value)) {
				return recipe;
			}
		}
		return null;
	}

	private JSONObject user(String uid) throws JSONException {
		for (JSONObject user : list(data.getJSONArray("users"))) {
			if (user.getString("user_id").equals(uid)) {
				return user;
			}
		}
		return null;
	}

	private static JSONObject step(JSONObject recipe, String sid) throws JSONException {
		for (JSONObject section : list(recipe.getJSONArray("recipe_sections"))) {
			for (JSONObject step : list(section.getJSONArray("section_steps"))) {
				if (String.valueOf(step.getInt("id")).equals(sid)) {
					return step;
				}
			}
		}
		return null;
	}

	// The mean of all users' ratings, to one decimal; 0 when nobody has rated.
	private static double average(JSONObject ratings) throws JSONException {
		double sum = 0;
		for (Iterator<String> users = ratings.keys(); users.hasNext();) {
			sum += ratings.getInt(users.next());
		}
		return ratings.length() == 0 ? 0 : Math.round(sum / ratings.length() * 10) / 10.0;
	}

	private static JSONObject error(String msg) throws JSONException {
		return new JSONObject().put("status", "error").put("msg", msg);
	}

	private static JSONObject[] list(JSONArray array) throws JSONException {
		JSONObject[] objects = new JSONObject[array.length()];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = array.getJSONObject(i);
		}
		return objects;
	}

}
