// Part of the Google Mobile Ads stand-in: the video behind a native ad's media (the SDK's remote
// video controller). Stand-in ads carry no video, so nothing implements it.
package g5;

public interface VideoHandle {
}
