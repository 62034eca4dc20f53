package app.config

/**
 * The inline material of the profiles built in place for servers without a config file: the CA
 * certificate, the client certificate, the client key and the TLS auth key, each as the engine reads
 * it between its <ca>, <cert>, <key> and <tls-auth> tags.
 */
object ProfileStrings {
  val caCert = """
    -----BEGIN CERTIFICATE-----
    MIIBdjCCAR2gAwIBAgIUcmsT4hjO/Jt9wYB+AjkrdmKf7nkwCgYIKoZIzj0EAwIw
    ETEPMA0GA1UEAwwGVlBOIENBMB4XDTI2MTIxNjIxMjg0MVoXDTM2MTIxMzIxMjg0
    MVowETEPMA0GA1UEAwwGVlBOIENBMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE
    bNWiZ4I1ZOqgmZEMPz+rR25hxX8zrxKTGLNjc5JaPceTVn6kI1OEigYP187Yccgc
    v9s62FRfS8ogUGJxkireJ6NTMFEwHQYDVR0OBBYEFJmzSDABChLnMRI5SwB7GaBZ
    CCmYMB8GA1UdIwQYMBaAFJmzSDABChLnMRI5SwB7GaBZCCmYMA8GA1UdEwEB/wQF
    MAMBAf8wCgYIKoZIzj0EAwIDRwAwRAIgESiNUGkQ28VFOg3ICoLKfNe+cUETM5GL
    bG3MGJjWTA8CIDbdoAWuRYcHv0wlys7cRqprnWZtLoanCoccPmy51g3F
    -----END CERTIFICATE-----
  """.trimIndent()

  val clientCert = """
    -----BEGIN CERTIFICATE-----
    MIIBITCBxwIUez2os4SG+QWqIsSAj64bfHs43NowCgYIKoZIzj0EAwIwETEPMA0G
    A1UEAwwGVlBOIENBMB4XDTI2MTIxNjIxMjg0MVoXDTM2MTIxMzIxMjg0MVowFTET
    MBEGA1UEAwwKVlBOIGNsaWVudDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABOYR
    9QRO8Vyf8X84DH3XxVvbPwX6kzhlRbRW6dz1gnAVcltOvQphVgwBXptog/girRY/
    0kQC+nrCTA/jKQCaUHswCgYIKoZIzj0EAwIDSQAwRgIhAMrOKukWUj/+Zsd2lJJk
    0rthRXoLi7pAWWEJ/53dNbOdAiEAk01kneu0EquklGXRM/9+PO4q6eeOpZ0kytX7
    yH7bmaw=
    -----END CERTIFICATE-----
  """.trimIndent()

  val clientKey = """
    -----BEGIN PRIVATE KEY-----
    MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQgCISQEQb47Ty3QY9C
    ICJ3CxILbcS9qGJ3IkKu87sDELGhRANCAATmEfUETvFcn/F/OAx918Vb2z8F+pM4
    ZUW0Vunc9YJwFXJbTr0KYVYMAV6baIP4Iq0WP9JEAvp6wkwP4ykAmlB7
    -----END PRIVATE KEY-----
  """.trimIndent()

  val tlsAuthKey = """
    -----BEGIN OpenVPN Static key V1-----
    263a5daa85f630503c650d90d306344d
    7239e3fbee0bf480bd88e457d5a8ee1c
    b5344e47208f3e16e3f24dd15979d7cd
    a1aaaf49e6125fe2e63e0876a6083e53
    2cd8ec0ca60e457462e6573eee041c76
    233ecbfca5c6cc66baca49ed0830a52b
    781884211a4a45b181d74bbf3cd7c766
    3fc543342597401a062c456a8f712546
    2285d002fd0a4ab9ff484185675f63dc
    3f20487c3f291cdde0e62e1878a13aa5
    23c6a6d7f5c2de7418a1c85042a024cc
    c43d8f6de5a603d4f571578514503659
    b56a89827672c5940240983c808100fd
    922620904245c32056fb4c6e46d080d1
    a4bd4816b217fc42a1ba6be56f58203a
    f72641d0d76bc07488c98217f0dbef80
    -----END OpenVPN Static key V1-----
  """.trimIndent()
}
