package backend;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The site's pages (about us, privacy, terms of use), read by name from stubs/backend/pages.properties
 * (run from the project's folder), and the problems that users report, kept and printed so that
 * whoever runs the stand-in sees them.
 */
final class Pages {

    private final List<Map<String, Object>> reports = new ArrayList<>();

    Pages(Backend backend) {
        backend.route("site/pages", this::page);
        backend.route("user/report-problem", this::report);
    }

    private Object page(Backend.Call call) throws Exception {
        Properties pages = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/backend/pages.properties"))) {
            pages.load(in);
        }
        String text = pages.getProperty(call.param("page"));
        return text == null ? Backend.fail(Json.obj("message", "No such page.")) : Backend.ok(text);
    }

    private Object report(Backend.Call call) {
        Map<String, Object> report = Json.obj("id", reports.size() + 1, "user", call.user.email,
                "email", call.param("email"), "subject", call.param("subject"), "comments", call.param("comments"));
        reports.add(report);
        System.out.println("Problem reported: " + Json.write(report));
        return Backend.ok(report);
    }
}
