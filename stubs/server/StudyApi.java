/*
 * Part of the stand-in backend (see StubServer): the study paths: question banks, exam bookings, coach schedules, coach orders and comments.
 */
package server;

public class StudyApi {

    static void register(StubServer s) {
    }
}
