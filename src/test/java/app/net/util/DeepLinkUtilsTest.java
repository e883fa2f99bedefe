/*
 * Checks that DeepLinkUtils turns app-scheme and host web links into routes, builds links that
 * parse back to the same type and parameters, and rejects unknown routes and other web paths.
 */
package app.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkUtilsTest {

    @Test
    public void routesAreAppLinksWithTheirRouteNameInLowerCase() {
        // An app-scheme link keeps its path and query, but the route name is lowercased.
        assertEquals("sc://feed/5?program=7", DeepLinkUtils.toRoute("sc://FEED/5?program=7"));
        // A host web link under /sc/ becomes the same route on the app scheme, with its query
        // kept.
        assertEquals("sc://channel/12?source=email_deeplink", DeepLinkUtils.toRoute("https://acme.example/sc/Channel/12?source=email_deeplink"));
        // Web paths outside /sc/, and other schemes, give an empty route instead of null.
        assertEquals("", DeepLinkUtils.toRoute("https://acme.example/news/today"));
        assertEquals("", DeepLinkUtils.toRoute("mailto:someone@acme.example"));
    }

    @Test
    public void builtLinkParsesBackToItsTypeAndParameters() {
        // The query value includes a space, so the round trip shows that encoding and decoding of
        // parameters match.
        String link = DeepLinkUtils.buildDeeplink(ResolvedLink.DeeplinkType.SEARCH, Collections.singletonMap("query", "a b"));
        ResolvedLink parsed = DeepLinkUtils.parse(link);
        assertEquals(ResolvedLink.DeeplinkType.SEARCH, parsed.getType());
        assertEquals("a b", parsed.getParam("query"));
        // A link built from a bare id parses back to that id as its target.
        assertEquals("1", DeepLinkUtils.parse(DeepLinkUtils.buildDeepLink("1")).getTargetId());
    }

    @Test
    public void unknownRoutesAndWebLinksAreNotAppLinks() {
        // An unknown route parses to the ERROR type and is not counted as a supported link.
        assertEquals(ResolvedLink.DeeplinkType.ERROR, DeepLinkUtils.parse("sc://nowhere/1").getType());
        assertFalse(DeepLinkUtils.isSupportedLink("sc://nowhere/1"));
        assertTrue(DeepLinkUtils.isSupportedLink("sc://assistant"));
        // The host check ignores the case of the scheme.
        assertTrue(DeepLinkUtils.isHostLink("HTTPS://acme.example/invites/3"));
        assertFalse(DeepLinkUtils.isHostLink("sc://feed/3"));
    }
}
