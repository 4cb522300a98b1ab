package unnamed;

/**
 * A module that runs under a licence: it names the licence it uses.
 */
public interface LicensedModule {

    String getUserLicense();
}
