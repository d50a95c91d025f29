// Stands in for net.gotev:uploadservice 4.x, which no registry serves: only what the app calls.
package net.gotev.uploadservice.network

/** The server's answer to a finished upload; the app reads nothing from it. */
class ServerResponse
