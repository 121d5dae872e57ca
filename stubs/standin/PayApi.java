// Stand-in for the TPF pay (order) API: part of the stand-in server (see StandInServer).
package standin;

public final class PayApi implements StandInServer.Api {
    @Override
    public String answer(StandInServer.Call call) throws Exception {
        return null;
    }
}
