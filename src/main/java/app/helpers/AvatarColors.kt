package app.helpers

/**
 * Background colours of group avatars (ARGB).
 */
object AvatarColors {
    @JvmField
    val colors: List<Long> = listOf(
        0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF7986CB, 0xFF4FC3F7,
        0xFF4DB6AC, 0xFF81C784, 0xFFFFB74D, 0xFFFF8A65, 0xFF90A4AE
    )
}
