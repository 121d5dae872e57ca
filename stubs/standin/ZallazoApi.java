// Stand-in for the zallazo statistics server: part of the stand-in server (see StandInServer).
package standin;

public final class ZallazoApi implements StandInServer.Api {
    @Override
    public String answer(StandInServer.Call call) throws Exception {
        return null;
    }
}
