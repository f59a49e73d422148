// Stand-in for the course server at Constant.PS_URL, which can't be had here. It holds 1051 courses
// of its own and answers APi.getPS_List with courses [start, start + count) of the posted PsListInfo.
// Run: CourseServer PORT (see README).
package com.dalvitor.app.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CourseServer {

    private static final JsonArray COURSES = new JsonArray();

    static {
        for (int i = 0; i < 1051; i++) {
            JsonObject course = new JsonObject();
            course.addProperty("courseid", 1000 + i);
            course.addProperty("coursename", "仙女壁纸" + (i + 1));
            COURSES.add(course);
        }
    }

    /** Starts answering on 127.0.0.1:port (0 picks a free port) and returns the server. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getPS_List", exchange -> {
            JsonObject info = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            int start = info.get("start").getAsInt();
            int end = Math.min(COURSES.size(), start + info.get("count").getAsInt());
            JsonArray slice = new JsonArray();
            for (int i = start; i < end; i++) {
                slice.add(COURSES.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("courseList", slice);
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Course server at http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort() + "/");
    }
}
