/*
 * Part of the stand-in backend (see StubServer): the home, coach, package and enrolment paths.
 */
package server;

public class HomeApi {

    static void register(StubServer s) {
    }
}
