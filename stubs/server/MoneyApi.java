/*
 * Part of the stand-in backend (see StubServer): the partner and wallet paths: commission, recommended students, recharges, withdrawals, account flow.
 */
package server;

public class MoneyApi {

    static void register(StubServer s) {
    }
}
