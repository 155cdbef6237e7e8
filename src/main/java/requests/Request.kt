package requests

/**
 * A request the component hands to its RequestHandler.
 */
class Request
