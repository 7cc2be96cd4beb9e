/* Part of the API server STAND-IN (see StubServer): favouriting a paint request. */
package stubserver;

public class CollectCtlServiceDetail {
    /** [paintId, flag]: 1 adds the request to the caller's favourites, 0 removes it. */
    public Object doCollectQiuhua(Call c) {
        DetailRows.mark(DetailRows.paint(c.store, c.l(0)), "collectUids", c.uid(), c.i(1) == 1);
        return true;
    }
}
