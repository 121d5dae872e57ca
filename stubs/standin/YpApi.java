// Stand-in for the YP API (HttpConstants): part of the stand-in server (see StandInServer).
package standin;

public final class YpApi implements StandInServer.Api {
    @Override
    public String answer(StandInServer.Call call) throws Exception {
        return null;
    }
}
