/*
 * Part of the stand-in backend (see StubServer): the circle paths: moments, comments, likes.
 */
package server;

public class CircleApi {

    static void register(StubServer s) {
    }
}
