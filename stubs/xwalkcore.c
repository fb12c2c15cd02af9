/* Stand-in for the web runtime's native core: an empty library. */
