package backend;

import java.util.Collections;
import java.util.UUID;

/** Register, log in and log out: the auth key is given at register and login, and dropped at logout. */
final class Accounts {

    private final Backend backend;

    Accounts(Backend backend) {
        this.backend = backend;
        backend.openRoute("user/create", this::register);
        backend.openRoute("user/login", this::login);
        backend.route("user/logout", this::logout);
    }

    private Object register(Backend.Call call) {
        String email = call.param("email").trim();
        if (backend.userByEmail(email) != null) {
            return Backend.fail(Json.obj("username",
                    Collections.singletonList("Email \"" + email + "\" has already been taken.")));
        }
        User user = new User(backend.users.size() + 1, email);
        user.name = call.param("name");
        user.password = call.param("password");
        user.gender = call.param("gender");
        user.profession = call.param("profession");
        backend.users.add(user);
        return signedIn(user);
    }

    private Object login(Backend.Call call) {
        User user = backend.userByEmail(call.param("email").trim());
        if (user == null || !user.password.equals(call.param("password"))) {
            return Backend.fail(Json.obj("message", "Incorrect email or password."));
        }
        return signedIn(user);
    }

    private Object signedIn(User user) {
        user.authKey = UUID.randomUUID().toString();
        return Backend.ok(Json.obj(
                "user", Json.obj("id", user.id, "email", user.email, "name", user.name,
                        "profession", user.profession, "auth_key", user.authKey),
                "usersettings", user.settings()));
    }

    private Object logout(Backend.Call call) {
        call.user.authKey = null;
        return Backend.ok(Json.obj("message", "Logged out."));
    }
}
