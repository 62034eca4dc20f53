package base

/**
 * Display switches of the main screen.
 */
object AppConfig {
    /**
     * When true the info card is hidden on disconnect instead of being shown in its error state.
     */
    var hideInfoCard = false
}
