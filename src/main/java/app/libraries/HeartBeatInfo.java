/*
 * A contract for anything that can report its heartbeat as text.
 */
package app.libraries;

public interface HeartBeatInfo {
	String getHeartBeatString();
}
