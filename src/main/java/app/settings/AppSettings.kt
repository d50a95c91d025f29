package app.settings

/** The app's settings (LocalAppRepositoryImpl injects it; no member is used yet). */
class AppSettings
