// Stand-in for the OpenVPN engine's connection entry of a profile (dd.a_2, minified, engine library
// not served here): one remote the engine would try.
package dd

class a_2 {
    /** Remote host. */
    var x: String = ""

    /** Remote port. */
    var y: String = ""

    /** True for UDP, false for TCP. */
    var z: Boolean = true
}
