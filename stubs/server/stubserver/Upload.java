/* Part of the API server STAND-IN (see StubServer): one uploaded file. */
package stubserver;

class Upload {
    final String name;
    final byte[] data;

    Upload(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
