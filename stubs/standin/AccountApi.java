// Stand-in for the TPF official account API and its "fn" login-auth API: part of the stand-in server (see StandInServer).
package standin;

public final class AccountApi implements StandInServer.Api {
    @Override
    public String answer(StandInServer.Call call) throws Exception {
        return null;
    }
}
