// Stand-in for the TPF event report API and the game business-request proxy: part of the stand-in server (see StandInServer).
package standin;

public final class EventApi implements StandInServer.Api {
    @Override
    public String answer(StandInServer.Call call) throws Exception {
        return null;
    }
}
