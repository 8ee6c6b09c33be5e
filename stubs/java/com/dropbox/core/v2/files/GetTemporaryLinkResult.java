// Stand-in for the outside GetTemporaryLinkResult (not the real SDK): a link to the file, here
// its local file:// URI.
package com.dropbox.core.v2.files;

public class GetTemporaryLinkResult {
    private final String link;

    public GetTemporaryLinkResult(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }
}
