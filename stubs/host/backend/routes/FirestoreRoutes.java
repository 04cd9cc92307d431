/*
 * Stand-in backend (test side): the Firestore REST view the Firestore SDK stand-in (stubs/src)
 * reads: GET https://firestore.example/v1/<collection path> -> {"documents":[{"id","data"}]}.
 * Endpoints that answer the app (the chat's bot replies) write with Store.firestoreAdd.
 */
package backend.routes;

import backend.Json;
import backend.Reply;
import backend.Router;
import backend.Routes;

public final class FirestoreRoutes implements Routes {
    @Override
    public void register(Router r) {
        r.host("firestore.example").get("/v1/**", c -> Reply.json(Json.obj("documents", c.store().firestoreList(c.var("**")))));
    }
}
